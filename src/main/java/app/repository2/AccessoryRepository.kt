package app.repository2

import app.catalog3.Accessory
import io.reactivex.Single as w_2

/**
 * Forwards each call to one OrderStore. Lookups come back as an RxJava Single, deletes go straight
 * through, and the write methods turn the store's numeric results into Booleans.
 */
class AccessoryRepository(
    private val accessoryDao: accessory.dao.OrderStore
) {

    /**
     * A Single emits one list and completes, so callers get a single snapshot rather than later
     * changes.
     */
    fun observeByProductId(productId: String): w_2<List<Accessory>> =
        accessoryDao.findOrdersByCode(productId)

    fun deleteAll() {
        accessoryDao.clearOrders()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(accessoryEntity: Accessory): Boolean =
        accessoryDao.removeOrder(accessoryEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(accessoryEntity: Accessory): Boolean =
        accessoryDao.insertOrder(accessoryEntity) > 0L
}
