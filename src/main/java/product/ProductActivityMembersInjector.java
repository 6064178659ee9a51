package product;

import app.feedback.AnalyticsTracker;
import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.products.product.ProductActivity;
import com.google.gson.Gson;

/**
 * Sets the injected fields of ProductActivity, one static method a field, as Dagger's members injector does.
 */
public final class ProductActivityMembersInjector {
  private ProductActivityMembersInjector() {
  }

  public static void injectAnalyticsClient(ProductActivity instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectTabNavigator(ProductActivity instance, TabNavigator tabNavigator) {
    instance.bottomNavNavigation = tabNavigator;
  }

  public static void injectTrackerHelper(ProductActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
