package app.repository

import app.data.dao.AuthorDao
import app.entity.SearchTerm
import io.reactivex.Maybe as k_2

/**
 * Repository for persisted [SearchTerm] rows: looks up stored entries for an input
 * and inserts new ones.
 *
 * @param historicDao DAO used to query and persist search history
 */
class SearchHistoryRepository(private val historicDao: AuthorDao) {

    fun searchHistory(input: String): k_2<List<SearchTerm>> = historicDao.observeByTitle(input)

    /**
     * Returns the raw insert result rather than a Boolean, so callers must interpret the value
     * themselves.
     */
    fun insertSuggestion(suggestion: SearchTerm): Long = historicDao.insert(suggestion)

    fun deleteAll() = historicDao.clear()

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
