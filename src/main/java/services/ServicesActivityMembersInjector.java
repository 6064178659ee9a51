package services;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.services.ServicesActivity;

/**
 * Sets the injected fields of ServicesActivity, one static method a field, as Dagger's members injector does.
 */
public final class ServicesActivityMembersInjector {
  private ServicesActivityMembersInjector() {
  }

  public static void injectTabNavigator(ServicesActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(ServicesActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
