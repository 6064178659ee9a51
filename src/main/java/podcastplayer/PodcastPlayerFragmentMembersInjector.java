package podcastplayer;

import app.feedback.AnalyticsTracker;
import podcast.player.PodcastPlayerFragment;
import podcast.player.PodcastPlayerPresenter;

/**
 * Sets the injected fields of PodcastPlayerFragment, one static method a field, as Dagger's members injector does.
 */
public final class PodcastPlayerFragmentMembersInjector {
  private PodcastPlayerFragmentMembersInjector() {
  }

  public static void injectPresenter(PodcastPlayerFragment instance, PodcastPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(PodcastPlayerFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
