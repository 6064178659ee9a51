package app.repository

import app.data.dao.ChapterDao
import app.entity.CategoryInfo
import io.reactivex.Single as w_2

/**
 * Repository for filter definitions, offering category-scoped filter lookup
 * and persistence of [CategoryInfo] rows.
 *
 * @param filterDao DAO used to query and persist filters
 */
class FilterRepository(
    private val filterDao: ChapterDao
) {
    fun getFiltersByCategory(categoryId: String): w_2<List<CategoryInfo>> {
        return filterDao.observeByParent(categoryId)
    }

    fun saveFilter(filterEntity: CategoryInfo): Boolean {
        // Any positive insert result counts as saved; zero or a negative value returns false to
        // the caller.
        return filterDao.insert(filterEntity) > 0
    }

    fun deleteAll() {
        filterDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
