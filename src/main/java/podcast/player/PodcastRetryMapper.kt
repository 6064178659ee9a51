/*
 * Maps a podcast loaded on retry to the same content state as PodcastLoadedMapper.
 */
package podcast.player

import app.catalog.Podcast

object PodcastRetryMapper : (Podcast) -> PodcastPlayerViewModel {
    override fun invoke(it: Podcast): PodcastPlayerViewModel {
        return PodcastPlayerViewModel.createData(it)
    }
}
