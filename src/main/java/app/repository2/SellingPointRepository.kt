/*
 * Forwards each call to one WishlistStore: lookups by productId pass through as an RxJava Single,
 * clearing goes straight through, and the write methods reduce the store's numeric results to
 * Booleans.
 */
package app.repository2

import app.catalog3.ContentEntity
import io.reactivex.Single as w_2

class SellingPointRepository(
    private val sellingPointDao: accessory.dao.WishlistStore
) {

    fun observeByProductId(productId: String): w_2<List<ContentEntity>> =
        sellingPointDao.findWishlistsByUser(productId)

    fun deleteAll() {
        sellingPointDao.clearWishlists()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(sellingPointEntity: ContentEntity): Boolean =
        sellingPointDao.removeWishlist(sellingPointEntity) == 1

    /**
     * True only when the store returns a value above zero; any result of zero or below yields
     * false.
     */
    fun insert(sellingPointEntity: ContentEntity): Boolean =
        sellingPointDao.insertWishlist(sellingPointEntity) > 0L
}
