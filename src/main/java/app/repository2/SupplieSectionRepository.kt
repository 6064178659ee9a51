/*
 * Forwards each call to one ItemStore: lookups by supplieId pass through as an RxJava Single,
 * clearing goes straight through, and insert reduces the store's numeric result to a Boolean.
 */
package app.repository2

import app.catalog3.SupplieSectionEntity
import io.reactivex.Single as w_2

class SupplieSectionRepository(
    private val supplieSectionDao: accessory.dao.ItemStore
) {

    fun observeBySupplieId(supplieId: String): w_2<List<SupplieSectionEntity>> =
        supplieSectionDao.findItemsByName(supplieId)

    fun deleteAll() {
        supplieSectionDao.clearItems()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(supplieSectionEntity: SupplieSectionEntity): Boolean =
        supplieSectionDao.insertItem(supplieSectionEntity) > 0L
}
