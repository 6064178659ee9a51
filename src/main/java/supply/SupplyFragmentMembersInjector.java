package supply;

import app.feedback.AnalyticsTracker;
import app.productdescription2.SuppliesFragment;
import app.productdescription2.SupplyDocumentPresenter;

/**
 * Sets the injected fields of SuppliesFragment, one static method a field, as Dagger's members injector does.
 */
public final class SupplyFragmentMembersInjector {
  private SupplyFragmentMembersInjector() {
  }

  public static void injectPresenter(SuppliesFragment instance, SupplyDocumentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(SuppliesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
