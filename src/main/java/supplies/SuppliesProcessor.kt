package supplies

import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2
import podcast.model.PodcastEntity
import podcast.model.PodcastSummary
import podcast.repository.PodcastRepository

/**
 * Local store of the supplies screen: the supply boxes (supplies table, one row per rank) and the
 * favorite supply documents of each user (supplies_fav table, one row per user).
 *
 * @param suppliesDao DAO used to query and persist both tables
 */
class SuppliesProcessor(
    private val suppliesDao: PodcastRepository
) {

    fun getAllSupplies(): w_2<List<PodcastEntity>> =
        suppliesDao.getAll()

    /**
     * The stored boxes shown under the label.
     */
    fun getSuppliesByLabel(label: String): k_2<List<PodcastEntity>> =
        suppliesDao.searchPodcasts(label)

    /**
     * A box stored again at the same rank replaces the earlier one. Any positive insert result
     * counts as saved.
     */
    fun saveSupplies(suppliesEntity: PodcastEntity): Boolean =
        suppliesDao.insertEpisode(suppliesEntity) > 0L

    /**
     * Fails with Room's EmptyResultSetException when the user has no stored favorites.
     */
    fun getFavorites(user: String): w_2<PodcastSummary> =
        suppliesDao.getPodcastById(user)

    /**
     * The user's row is replaced as a whole.
     */
    fun saveFavorites(favoritesEntity: PodcastSummary): Boolean =
        suppliesDao.insertPodcast(favoritesEntity) > 0L
}
