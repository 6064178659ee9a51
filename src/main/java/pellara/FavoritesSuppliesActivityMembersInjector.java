package pellara;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity;

/**
 * Sets the injected fields of FavoritesSuppliesActivity, one static method a field, as Dagger's members injector does.
 */
public final class FavoritesSuppliesActivityMembersInjector {
  private FavoritesSuppliesActivityMembersInjector() {
  }

  public static void injectTabNavigator(FavoritesSuppliesActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(FavoritesSuppliesActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
