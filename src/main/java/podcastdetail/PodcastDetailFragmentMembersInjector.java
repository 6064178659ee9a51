package podcastdetail;

import app.feedback.AnalyticsTracker;
import podcast.detail.PodcastDetailFragment;
import podcast.detail.PodcastDetailPresenter;

/**
 * Sets the injected fields of PodcastDetailFragment, one static method a field, as Dagger's members injector does.
 */
public final class PodcastDetailFragmentMembersInjector {
  private PodcastDetailFragmentMembersInjector() {
  }

  public static void injectPresenter(PodcastDetailFragment instance, PodcastDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(PodcastDetailFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
