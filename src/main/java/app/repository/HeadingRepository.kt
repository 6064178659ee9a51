package app.repository

import app.data.dao.TagDao
import app.entity.HeadingEntity
import io.reactivex.Single as w_2

/**
 * Repository for [HeadingEntity] persistence, listing the headings and saving
 * new ones.
 *
 * @param headingDao DAO used to query and persist headings
 */
class HeadingRepository(
    private val headingDao: TagDao
) {
    fun getAllHeadings(): w_2<List<HeadingEntity>> {
        return headingDao.getAll()
    }

    fun saveHeading(headingEntity: HeadingEntity): Boolean {
        // Any positive insert result counts as saved; zero or a negative value returns false.
        return headingDao.insert(headingEntity) > 0
    }

    fun deleteAll() {
        headingDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
