package yielddetail;

import app.feedback.AnalyticsTracker;
import app.supplies.YieldDetailFragment;
import app.supplies.YieldDetailPresenter;

/**
 * Sets the injected fields of YieldDetailFragment, one static method a field, as Dagger's members injector does.
 */
public final class YieldDetailFragmentMembersInjector {
  private YieldDetailFragmentMembersInjector() {
  }

  public static void injectPresenter(YieldDetailFragment instance, YieldDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(YieldDetailFragment instance, AnalyticsTracker trackerHelper) {
    instance.injector = trackerHelper;
  }
}
