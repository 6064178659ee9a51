package torvoto;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity;

/**
 * Sets the injected fields of TorvoToActivity, one static method a field, as Dagger's members injector does.
 */
public final class TorvoToActivityMembersInjector {
  private TorvoToActivityMembersInjector() {
  }

  public static void injectTabNavigator(TorvoToActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(TorvoToActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
