package app.repository

import app.data.dao.SectionDao
import app.entity.FilterOption
import io.reactivex.Single as w_2

/**
 * Repository for filter-value definitions, exposing value lookup within a
 * filter/category pair and persistence of [FilterOption] rows.
 *
 * @param filterValueDao DAO used to query and persist filter values
 */
class FilterValueRepository(
    private val filterValueDao: SectionDao
) {
    fun getFilterValues(filterId: String, categoryId: String): w_2<List<FilterOption>> {
        // The ids are passed on in this order, filter first and category second; swapping them
        // looks up a different pair.
        return filterValueDao.observeByPair(filterId, categoryId)
    }

    fun saveFilterValue(filterValueEntity: FilterOption): Boolean {
        return filterValueDao.insert(filterValueEntity) > 0
    }

    fun deleteAll() {
        filterValueDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
