/*
 * Sets the five injected fields of ProductFragment, with one static setter for each; the setters
 * share no state, so their order is free.
 */
package product;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;
import app.product.ProductFragment;
import app.product.ProductPresenter;
import app.usecase.ProductWithPriceUseCase;
import com.google.gson.Gson;

/**
 * Sets the injected fields of ProductFragment, one static method a field, as Dagger's members injector does.
 */
public final class ProductFragmentMembersInjector {
  private ProductFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(ProductFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  /**
   * The ProductWithPriceUseCase goes into getProductWithPrice; the field name differs from the
   * parameter name, so a search by parameter name won't find the field.
   */
  public static void injectGetProductPricesUseCase(ProductFragment instance, ProductWithPriceUseCase getProductPricesUseCase) {
    instance.getProductWithPrice = getProductPricesUseCase;
  }

  public static void injectPresenter(ProductFragment instance, ProductPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The BadgeSnackView lands in snackAwardsHelper.
   */
  public static void injectReviewPrompter(ProductFragment instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  public static void injectTrackerHelper(ProductFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
