/*
 * Sets each injected field of PodcastsFragment (gson, presenter, scheduler and trackerHelper)
 * through its own static method. The setters are independent and can run in any order, but each
 * must run before the fragment first reads its field.
 */
package podcasts;

import app.feedback.AnalyticsTracker;
import app.podcast.filter.PodcastListPresenter;
import app.podcast.filter.PodcastsFragment;
import com.google.gson.Gson;
import io.reactivex.Scheduler;

/**
 * Sets the injected fields of PodcastsFragment, one static method a field, as Dagger's members injector does.
 */
public final class PodcastsFragmentMembersInjector {
  /**
   * Private so the class is never instantiated.
   */
  private PodcastsFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(PodcastsFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectPresenter(PodcastsFragment instance, PodcastListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScheduler(PodcastsFragment instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectTrackerHelper(PodcastsFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
