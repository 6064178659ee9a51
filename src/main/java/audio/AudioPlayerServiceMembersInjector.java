package audio;

import app.feedback.AnalyticsTracker;
import app.usecase.CachedPodcastLoader;
import app.usecase.GetPodcast;
import com.fenbenor.presentation.services.AudioPlayerService;

/**
 * Sets the injected fields of AudioPlayerService, one static method a field, as Dagger's members injector does.
 */
public final class AudioPlayerServiceMembersInjector {
  private AudioPlayerServiceMembersInjector() {
  }

  public static void injectCachedPodcastLoader(AudioPlayerService instance, CachedPodcastLoader cachedPodcastLoader) {
    instance.viewPodcast = cachedPodcastLoader;
  }

  public static void injectGetPodcast(AudioPlayerService instance, GetPodcast getPodcast) {
    instance.getRamCachePodcast = getPodcast;
  }

  public static void injectTrackerHelper(AudioPlayerService instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
