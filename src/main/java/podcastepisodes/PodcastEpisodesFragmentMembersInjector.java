package podcastepisodes;

import app.feedback.AnalyticsTracker;
import app.podcast.PodcastDownloadPresenter;
import app.podcast.PodcastDownloadsFragment;

/**
 * Sets the injected fields of PodcastDownloadsFragment, one static method a field, as Dagger's members injector does.
 */
public final class PodcastEpisodesFragmentMembersInjector {
  private PodcastEpisodesFragmentMembersInjector() {
  }

  public static void injectPresenter(PodcastDownloadsFragment instance, PodcastDownloadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(PodcastDownloadsFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
