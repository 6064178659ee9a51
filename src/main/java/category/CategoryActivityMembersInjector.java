package category;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.products.category.CategoryActivity;

/**
 * Sets the injected fields of CategoryActivity, one static method a field, as Dagger's members injector does.
 */
public final class CategoryActivityMembersInjector {
  private CategoryActivityMembersInjector() {
  }

  public static void injectTabNavigator(CategoryActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(CategoryActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
