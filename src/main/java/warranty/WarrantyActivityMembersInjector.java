package warranty;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.services.warranty.WarrantyActivity;

/**
 * Sets the injected fields of WarrantyActivity, one static method a field, as Dagger's members injector does.
 */
public final class WarrantyActivityMembersInjector {
  private WarrantyActivityMembersInjector() {
  }

  public static void injectTabNavigator(WarrantyActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(WarrantyActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
