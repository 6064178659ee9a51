package podcastfilters;

import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity;
import com.google.gson.Gson;

/**
 * Sets the injected fields of PodcastFiltersActivity, one static method a field, as Dagger's members injector does.
 */
public final class PodcastFiltersActivityMembersInjector {
  private PodcastFiltersActivityMembersInjector() {
  }

  public static void injectAnalyticsClient(PodcastFiltersActivity instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }
}
