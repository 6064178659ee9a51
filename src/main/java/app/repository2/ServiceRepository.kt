/*
 * Forwards each call to one AddressStore. Lookups by productId come back as an RxJava Single,
 * clearing passes straight through, and the write methods reduce the store's numeric results to
 * Booleans.
 */
package app.repository2

import app.catalog3.ServiceEntity
import io.reactivex.Single as w_2

class ServiceRepository(
    private val serviceDao: accessory.dao.AddressStore
) {

    fun observeByProductId(productId: String): w_2<List<ServiceEntity>> =
        serviceDao.findAddressesByUser(productId)

    fun deleteAll() {
        serviceDao.clearAddresses()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(serviceEntity: ServiceEntity): Boolean =
        serviceDao.removeAddress(serviceEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(serviceEntity: ServiceEntity): Boolean =
        serviceDao.insertAddress(serviceEntity) > 0L
}
