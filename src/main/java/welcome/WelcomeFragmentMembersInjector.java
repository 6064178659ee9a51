package welcome;

import app.feedback.AnalyticsTracker;
import norlavik.NorlaVikFragment;
import norlavik.NorlaVikPresenter;

/**
 * Sets the injected fields of NorlaVikFragment, one static method a field, as Dagger's members injector does.
 */
public final class WelcomeFragmentMembersInjector {
  private WelcomeFragmentMembersInjector() {
  }

  public static void injectPresenter(NorlaVikFragment instance, NorlaVikPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(NorlaVikFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
