package pellara;

import app.feedback.AnalyticsTracker;
import app.pellara.FavoritesSuppliesFragment;
import app.pellara.PellaRaPresenter;

/**
 * Sets the injected fields of FavoritesSuppliesFragment, one static method a field, as Dagger's members injector does.
 */
public final class PellaRaFragmentMembersInjector {
  private PellaRaFragmentMembersInjector() {
  }

  public static void injectPresenter(FavoritesSuppliesFragment instance, PellaRaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(FavoritesSuppliesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
