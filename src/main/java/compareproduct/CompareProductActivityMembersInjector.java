package compareproduct;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.products.product.compare2.CompareProductActivity;

/**
 * Sets the injected fields of CompareProductActivity, one static method a field, as Dagger's members injector does.
 */
public final class CompareProductActivityMembersInjector {
  private CompareProductActivityMembersInjector() {
  }

  public static void injectTabNavigator(CompareProductActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(CompareProductActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
