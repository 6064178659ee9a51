/*
 * Maps a loaded podcast to a content state holding it, via createData.
 */
package podcast.player

import app.catalog.Podcast

object PodcastLoadedMapper : (Podcast) -> PodcastPlayerViewModel {
    override fun invoke(it: Podcast): PodcastPlayerViewModel {
        return PodcastPlayerViewModel.createData(it)
    }
}
