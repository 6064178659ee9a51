package products;

import app.feedback.AnalyticsTracker;
import categories.CategoriesFragment;
import categories.CategoriesPresenter;

/**
 * Sets the injected fields of CategoriesFragment, one static method a field, as Dagger's members injector does.
 */
public final class ProductsFragmentMembersInjector {
  private ProductsFragmentMembersInjector() {
  }

  public static void injectPresenter(CategoriesFragment instance, CategoriesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(CategoriesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
