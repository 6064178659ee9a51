/*
 * Sets the seven injected fields of ProductDescriptionFragment, with one static setter for each.
 * The fragment sits in another package, so each assigned field has to be public for these direct
 * assignments to compile.
 */
package productspecs;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;
import app.productdescription.ProductDescriptionFragment;
import app.productdescription.ProductDescriptionPresenter;
import app.usecase.DownloadDocument;
import app.usecase.ProductPriceUseCase;
import app.usecase.ProductPriceUseCase2;
import com.google.gson.Gson;

/**
 * Sets the injected fields of ProductDescriptionFragment, one static method a field, as Dagger's members injector does.
 */
public final class ProductSpecsFragmentMembersInjector {
  private ProductSpecsFragmentMembersInjector() {
  }

  /**
   * The Gson argument is stored in the fragment's gson field.
   */
  public static void injectAnalyticsClient(ProductDescriptionFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectDownloadDocument(ProductDescriptionFragment instance, DownloadDocument downloadDocument) {
    instance.downloadDocument = downloadDocument;
  }

  /**
   * Takes a ProductPriceUseCase2 and stores it in getPriceOfProduct.
   */
  public static void injectGetComparedProductsUseCase(ProductDescriptionFragment instance, ProductPriceUseCase2 getComparedProductsUseCase) {
    instance.getPriceOfProduct = getComparedProductsUseCase;
  }

  /**
   * Takes a ProductPriceUseCase, not the 2 variant, and stores it in getSkuWithPrice; because the
   * two use-case types differ, passing one to the other's setter fails to compile.
   */
  public static void injectGetProductAccessoriesUseCase(ProductDescriptionFragment instance, ProductPriceUseCase getProductAccessoriesUseCase) {
    instance.getSkuWithPrice = getProductAccessoriesUseCase;
  }

  public static void injectPresenter(ProductDescriptionFragment instance, ProductDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewPrompter(ProductDescriptionFragment instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  public static void injectTrackerHelper(ProductDescriptionFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
