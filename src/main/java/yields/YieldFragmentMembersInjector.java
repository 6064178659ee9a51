package yields;

import app.feedback.AnalyticsTracker;
import pelsavik.PelsaVikFragment;
import pelsavik.PelsaVikPresenter;

/**
 * Sets the injected fields of PelsaVikFragment, one static method a field, as Dagger's members injector does.
 */
public final class YieldFragmentMembersInjector {
  private YieldFragmentMembersInjector() {
  }

  public static void injectPresenter(PelsaVikFragment instance, PelsaVikPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(PelsaVikFragment instance, AnalyticsTracker trackerHelper) {
    instance.dependency = trackerHelper;
  }
}
