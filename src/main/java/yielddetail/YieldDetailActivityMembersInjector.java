package yielddetail;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity;

/**
 * Sets the injected fields of YieldDetailActivity, one static method a field, as Dagger's members injector does.
 */
public final class YieldDetailActivityMembersInjector {
  private YieldDetailActivityMembersInjector() {
  }

  public static void injectTabNavigator(YieldDetailActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(YieldDetailActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
