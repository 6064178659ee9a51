package supply;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity;

/**
 * Sets the injected fields of SupplyActivity, one static method a field, as Dagger's members injector does.
 */
public final class SupplyActivityMembersInjector {
  private SupplyActivityMembersInjector() {
  }

  public static void injectTabNavigator(SupplyActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(SupplyActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
