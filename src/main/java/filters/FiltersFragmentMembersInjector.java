package filters;

import app.feedback.AnalyticsTracker;
import app.filters.color.FilterPresenter;
import app.filters.color.FiltersFragment;
import com.google.gson.Gson;

/**
 * Sets the injected fields of FiltersFragment, one static method a field, as Dagger's members injector does.
 */
public final class FiltersFragmentMembersInjector {
  private FiltersFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(FiltersFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectPresenter(FiltersFragment instance, FilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(FiltersFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
