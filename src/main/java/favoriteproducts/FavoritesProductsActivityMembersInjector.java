package favoriteproducts;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.favorites.products.FavoritesProductsActivity;

/**
 * Sets the injected fields of FavoritesProductsActivity, one static method a field, as Dagger's members injector does.
 */
public final class FavoritesProductsActivityMembersInjector {
  private FavoritesProductsActivityMembersInjector() {
  }

  public static void injectTabNavigator(FavoritesProductsActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(FavoritesProductsActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
