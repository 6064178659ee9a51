package supplies;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.supplies.SuppliesActivity;

/**
 * Sets the injected fields of SuppliesActivity, one static method a field, as Dagger's members injector does.
 */
public final class SuppliesActivityMembersInjector {
  private SuppliesActivityMembersInjector() {
  }

  public static void injectTabNavigator(SuppliesActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(SuppliesActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
