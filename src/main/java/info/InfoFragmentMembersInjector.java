package info;

import app.feedback.AnalyticsTracker;
import app.ui.ChallengesFragment;

/**
 * Sets the injected fields of ChallengesFragment, one static method a field, as Dagger's members injector does.
 */
public final class InfoFragmentMembersInjector {
  private InfoFragmentMembersInjector() {
  }

  public static void injectTrackerHelper(ChallengesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
