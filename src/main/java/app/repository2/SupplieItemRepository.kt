/*
 * Forwards each call to one SessionStore: lookups by supplieSectionId pass through as an RxJava
 * Single, clearing goes straight through, and insert reduces the store's numeric result to a
 * Boolean.
 */
package app.repository2

import app.catalog3.SupplyItemEntity
import io.reactivex.Single as w_2

class SupplieItemRepository(
    private val supplieItemDao: accessory.dao.SessionStore
) {

    fun observeBySupplieSectionId(supplieSectionId: String): w_2<List<SupplyItemEntity>> =
        supplieItemDao.findSessionsByUser(supplieSectionId)

    fun deleteAll() {
        supplieItemDao.clearSessions()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(supplieItemEntity: SupplyItemEntity): Boolean =
        supplieItemDao.insertSession(supplieItemEntity) > 0L
}
