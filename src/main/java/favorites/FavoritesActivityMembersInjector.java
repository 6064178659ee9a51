package favorites;

import app.favorites.FavoritesRouter;
import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity;

/**
 * Sets the injected fields of FavoritesActivity, one static method a field, as Dagger's members injector does.
 */
public final class FavoritesActivityMembersInjector {
  private FavoritesActivityMembersInjector() {
  }

  public static void injectRouter(FavoritesActivity instance, FavoritesRouter router) {
    instance.router = router;
  }

  public static void injectTabNavigator(FavoritesActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(FavoritesActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
