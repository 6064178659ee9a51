/*
 * Forwards each call to one BannerStore: lookups by productId pass through as an RxJava Single,
 * clearing goes straight through, and the write methods reduce the store's numeric results to
 * Booleans.
 */
package app.repository2

import app.catalog3.ItemEntity
import io.reactivex.Single as w_2

class SkuRepository(
    private val skuDao: accessory.dao.BannerStore
) {

    fun observeByProductId(productId: String): w_2<List<ItemEntity>> =
        skuDao.findBannersByPlacement(productId)

    fun deleteAll() {
        skuDao.clearBanners()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(skuEntity: ItemEntity): Boolean =
        skuDao.removeBanner(skuEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(skuEntity: ItemEntity): Boolean =
        skuDao.insertBanner(skuEntity) > 0L
}
