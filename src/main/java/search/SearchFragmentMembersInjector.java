/*
 * Sets the seven injected fields of SearchFragment, with one static setter for each, including the
 * RxJava Scheduler it keeps in scheduler. Each setter only assigns, so calling one twice just
 * replaces the earlier value.
 */
package search;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;
import app.search.SearchFragment;
import app.search.SearchPresenter;
import app.usecase.RefreshProductPrice;
import app.usecase.SearchUseCase;
import com.google.gson.Gson;
import io.reactivex.Scheduler;

/**
 * Sets the injected fields of SearchFragment, one static method a field, as Dagger's members injector does.
 */
public final class SearchFragmentMembersInjector {
  private SearchFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(SearchFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  /**
   * A SearchUseCase is stored in getSkuPrice.
   */
  public static void injectGetProductAvailabilityUseCase(SearchFragment instance, SearchUseCase getProductAvailabilityUseCase) {
    instance.getSkuPrice = getProductAvailabilityUseCase;
  }

  public static void injectPresenter(SearchFragment instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewPrompter(SearchFragment instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  /**
   * The fragment keeps whichever Scheduler is passed; this class picks none itself.
   */
  public static void injectScheduler(SearchFragment instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  /**
   * A RefreshProductPrice is stored in getProductResultWithPrice; the parameter name matches
   * neither the type nor the field, so go by the type.
   */
  public static void injectSearchProductsUseCase(SearchFragment instance, RefreshProductPrice searchProductsUseCase) {
    instance.getProductResultWithPrice = searchProductsUseCase;
  }

  public static void injectTrackerHelper(SearchFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
