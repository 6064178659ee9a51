/*
 * Forwards each call to one TagStore: lookups pass through as an RxJava Single, deleteAll and
 * clearTable clear the store, and insert turns the store's numeric result into a Boolean.
 */
package app.repository2

import app.catalog3.AccessoryItemEntity
import io.reactivex.Single as w_2

class AccessoryItemRepository(
    private val accessoryItemDao: accessory.dao.TagStore
) {

    fun observeByAccessorySectionId(accessorySectionId: String): w_2<List<AccessoryItemEntity>> =
        accessoryItemDao.findTagsByLabel(accessorySectionId)

    fun deleteAll() {
        accessoryItemDao.clearTags()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero; zero or a negative result yields false.
     */
    fun insert(accessoryItemEntity: AccessoryItemEntity): Boolean =
        accessoryItemDao.insertTag(accessoryItemEntity) > 0L
}
