package app.repository

import app.data.dao.GenreDao
import app.entity.Promotion
import io.reactivex.Single as w_2

/**
 * Repository for [Promotion] persistence, listing the entries and saving new ones.
 *
 * @param newsDao DAO used to query and persist news
 */
class NewsRepository(
    private val newsDao: GenreDao
) {
    fun getAllNews(): w_2<List<Promotion>> {
        return newsDao.getAll()
    }

    fun saveNews(newsEntity: Promotion): Boolean {
        // A positive insert result maps to true; zero or negative maps to false.
        return newsDao.insert(newsEntity) > 0
    }

    fun deleteAll() {
        newsDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
