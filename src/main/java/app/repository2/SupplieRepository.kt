/*
 * Forwards each call to one DeviceStore. Lookups by productId come back as an RxJava Single,
 * clearing passes straight through, and the write methods reduce the store's numeric results to
 * Booleans.
 */
package app.repository2

import app.catalog3.SupplieEntity
import io.reactivex.Single as w_2

class SupplieRepository(
    private val supplieDao: accessory.dao.DeviceStore
) {

    fun observeByProductId(productId: String): w_2<List<SupplieEntity>> =
        supplieDao.findDevicesByUser(productId)

    fun deleteAll() {
        supplieDao.clearDevices()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(supplieEntity: SupplieEntity): Boolean =
        supplieDao.removeDevice(supplieEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(supplieEntity: SupplieEntity): Boolean =
        supplieDao.insertDevice(supplieEntity) > 0L
}
