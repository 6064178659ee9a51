package filters;

import com.fenbenor.presentation.scenes.filters.FiltersActivity;
import com.google.gson.Gson;

/**
 * Sets the injected fields of FiltersActivity, one static method a field, as Dagger's members injector does.
 */
public final class FiltersActivityMembersInjector {
  private FiltersActivityMembersInjector() {
  }

  public static void injectAnalyticsClient(FiltersActivity instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }
}
