/*
 * Defines podcast storage access: reads return Single, search returns a Maybe that may complete
 * empty, and inserts run synchronously returning a Long.
 */
package podcast.repository

import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2
import podcast.model.PodcastEntity
import podcast.model.PodcastSummary

interface PodcastRepository {
    fun getAll(): w_2<List<PodcastEntity>>
    fun getPodcastById(id: String): w_2<PodcastSummary>
    fun insertPodcast(podcast: PodcastSummary): Long
    fun insertEpisode(episode: PodcastEntity): Long
    fun searchPodcasts(query: String): k_2<List<PodcastEntity>>
}
