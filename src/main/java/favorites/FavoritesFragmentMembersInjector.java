package favorites;

import app.favorites.FavoritesFragment;
import app.favorites.FavoritesPresenter;
import app.feedback.AnalyticsTracker;

/**
 * Sets the injected fields of FavoritesFragment, one static method a field, as Dagger's members injector does.
 */
public final class FavoritesFragmentMembersInjector {
  private FavoritesFragmentMembersInjector() {
  }

  public static void injectPresenter(FavoritesFragment instance, FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(FavoritesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
