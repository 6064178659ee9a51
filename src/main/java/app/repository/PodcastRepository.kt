package app.repository

import app.data.dao.HistoryDao
import app.entity.MediaItem
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

/**
 * Repository for [MediaItem] persistence: lookup by id, listing, saving and
 * deleting podcasts.
 *
 * @param podcastDao DAO used to query and persist podcasts
 */
class PodcastRepository(
    private val podcastDao: HistoryDao
) {
    fun getPodcast(id: String): k_2<MediaItem> {
        return podcastDao.observeByKey(id)
    }

    fun getAllPodcasts(): w_2<List<MediaItem>> {
        return podcastDao.getAll()
    }

    fun savePodcast(podcastEntity: MediaItem): Boolean {
        return podcastDao.insert(podcastEntity) > 0
    }

    fun deletePodcast(podcastEntity: MediaItem): Boolean {
        // Unlike the positive check in savePodcast, a deletion succeeds only when exactly one row
        // was removed; zero or several return false.
        return podcastDao.update(podcastEntity) == 1
    }

    fun deleteAll() {
        podcastDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
