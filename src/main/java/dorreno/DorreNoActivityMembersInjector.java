package dorreno;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.services.dorreno.DorreNoActivity;

/**
 * Sets the injected fields of DorreNoActivity, one static method a field, as Dagger's members injector does.
 */
public final class DorreNoActivityMembersInjector {
  private DorreNoActivityMembersInjector() {
  }

  public static void injectTabNavigator(DorreNoActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(DorreNoActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
