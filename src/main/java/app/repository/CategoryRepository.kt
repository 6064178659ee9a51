package app.repository

import app.data.dao.SettingDao
import app.entity.Channel
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

/**
 * Repository for [Channel] persistence: lookup by id, listing, saving and updating
 * a category's flag.
 *
 * @param categoryDao DAO used to query and persist categories
 */
class CategoryRepository(
    private val categoryDao: SettingDao
) {
    fun getCategory(id: String): k_2<Channel> {
        return categoryDao.observeByKey(id)
    }

    fun getAllCategories(): w_2<List<Channel>> {
        return categoryDao.getAll()
    }

    fun saveCategory(categoryEntity: Channel): Boolean {
        return categoryDao.insert(categoryEntity) > 0
    }

    fun updateCategoryFlag(id: String, flag: Boolean): Boolean {
        // True only when exactly one row changed; zero or several changed rows both return false,
        // unlike the positive check in saveCategory.
        return categoryDao.updateEnabled(id, flag) == 1
    }

    fun deleteAll() {
        categoryDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
