package headings;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.dashboard.headings.HeadingsActivity;

/**
 * Sets the injected fields of HeadingsActivity, one static method a field, as Dagger's members injector does.
 */
public final class HeadingsActivityMembersInjector {
  private HeadingsActivityMembersInjector() {
  }

  public static void injectTabNavigator(HeadingsActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(HeadingsActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
