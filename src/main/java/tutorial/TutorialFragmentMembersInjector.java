package tutorial;

import app.feedback.AnalyticsTracker;

/**
 * Sets the injected fields of TutorialFragment, one static method a field, as Dagger's members injector does.
 */
public final class TutorialFragmentMembersInjector {
  private TutorialFragmentMembersInjector() {
  }

  public static void injectPresenter(TutorialFragment instance, TutorialPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(TutorialFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
