package podcastfilters;

import app.feedback.AnalyticsTracker;
import app.podcast.filters.PodcastFilterPresenter;
import app.podcast.filters.PodcastFiltersFragment;
import com.google.gson.Gson;

/**
 * Sets the injected fields of PodcastFiltersFragment, one static method a field, as Dagger's members injector does.
 */
public final class PodcastFiltersFragmentMembersInjector {
  private PodcastFiltersFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(PodcastFiltersFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectPresenter(PodcastFiltersFragment instance, PodcastFilterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(PodcastFiltersFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
