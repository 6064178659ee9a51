/*
 * Writes injected dependencies into the fields of a CategoryFragment, one static method per field,
 * in the manner of Dagger's members injector. Each method assigns one distinct field, so they can
 * be called in any order; no argument is checked, so a null is stored as given.
 */
package category;

import app.category.CategoryFragment;
import app.category.CategoryPresenter;
import app.feedback.AnalyticsTracker;
import app.usecase.ProductWithPriceUseCase;
import app.usecase.ProductsWithCountUseCase;
import app.usecase.SearchUseCase;
import com.google.gson.Gson;

/**
 * Sets the injected fields of CategoryFragment, one static method a field, as Dagger's members injector does.
 */
public final class CategoryFragmentMembersInjector {
  /**
   * Private and empty, so the class is never instantiated and is used only through its static
   * methods.
   */
  private CategoryFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(CategoryFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectGetCategoryUseCase(CategoryFragment instance, ProductsWithCountUseCase getCategoryUseCase) {
    // The ProductsWithCountUseCase argument is stored in the field named compareRepository.
    instance.compareRepository = getCategoryUseCase;
  }

  public static void injectGetProductAvailabilityUseCase(CategoryFragment instance, SearchUseCase getProductAvailabilityUseCase) {
    // The SearchUseCase argument is stored in the field named getSkuPrice.
    instance.getSkuPrice = getProductAvailabilityUseCase;
  }

  public static void injectGetProductPricesUseCase(CategoryFragment instance, ProductWithPriceUseCase getProductPricesUseCase) {
    instance.getProductWithPrice = getProductPricesUseCase;
  }

  public static void injectPresenter(CategoryFragment instance, CategoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(CategoryFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
