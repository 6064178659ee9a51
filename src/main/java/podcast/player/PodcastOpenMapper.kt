/*
 * Maps a podcast to a content state that asks the view to open it.
 */
package podcast.player

import app.catalog.Podcast

object PodcastOpenMapper : (Podcast) -> PodcastPlayerViewModel {
    override fun invoke(podcast: Podcast): PodcastPlayerViewModel {
        return PodcastPlayerViewModel.openPodcastState(podcast)
    }
}
