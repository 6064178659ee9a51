package supplypurchase;

import app.feedback.AnalyticsTracker;
import app.yields.YieldFragment;
import app.yields.YieldPresenter;

/**
 * Sets the injected fields of YieldFragment, one static method a field, as Dagger's members injector does.
 */
public final class SupplyPurchaseFragmentMembersInjector {
  private SupplyPurchaseFragmentMembersInjector() {
  }

  public static void injectPresenter(YieldFragment instance, YieldPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(YieldFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
