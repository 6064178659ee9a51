/*
 * Forwards each call to one ContactStore: lookups by serviceSectionId pass through as an RxJava
 * Single, clearing goes straight through, and insert reduces the store's numeric result to a
 * Boolean.
 */
package app.repository2

import app.catalog3.ServiceItemEntity
import io.reactivex.Single as w_2

class ServiceItemRepository(
    private val serviceItemDao: accessory.dao.ContactStore
) {

    fun observeByServiceSectionId(serviceSectionId: String): w_2<List<ServiceItemEntity>> =
        serviceItemDao.findContactsByUser(serviceSectionId)

    fun deleteAll() {
        serviceItemDao.clearContacts()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(serviceItemEntity: ServiceItemEntity): Boolean =
        serviceItemDao.insertContact(serviceItemEntity) > 0L
}
