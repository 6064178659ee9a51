package supply;

import app.feedback.AnalyticsTracker;
import app.productdescription2.SupplyFragment;
import app.productdescription2.SupplyPresenter;

/**
 * Sets the injected fields of SupplyFragment, one static method a field, as Dagger's members injector does.
 */
public final class SupplyDocumentsFragmentMembersInjector {
  private SupplyDocumentsFragmentMembersInjector() {
  }

  public static void injectPresenter(SupplyFragment instance, SupplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(SupplyFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
