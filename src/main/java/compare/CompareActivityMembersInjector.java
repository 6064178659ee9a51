package compare;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.compare.CompareActivity;

/**
 * Sets the injected fields of CompareActivity, one static method a field, as Dagger's members injector does.
 */
public final class CompareActivityMembersInjector {
  private CompareActivityMembersInjector() {
  }

  public static void injectTabNavigator(CompareActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(CompareActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
