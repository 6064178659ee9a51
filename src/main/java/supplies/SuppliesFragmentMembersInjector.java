package supplies;

import app.feedback.AnalyticsTracker;

/**
 * Sets the injected fields of SuppliesFragment, one static method a field, as Dagger's members injector does.
 */
public final class SuppliesFragmentMembersInjector {
  private SuppliesFragmentMembersInjector() {
  }

  public static void injectPresenter(SuppliesFragment instance, SuppliesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(SuppliesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
