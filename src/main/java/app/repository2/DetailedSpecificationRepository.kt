/*
 * Forwards each call to one CartStore. Lookups by productId come back as an RxJava Single,
 * clearing passes straight through, and the write methods reduce the store's numeric results to
 * Booleans for callers.
 */
package app.repository2

import app.catalog3.ArticleEntity
import io.reactivex.Single as w_2

class DetailedSpecificationRepository(
    private val detailedSpecificationDao: accessory.dao.CartStore
) {

    /**
     * The Single emits one list and completes, so it holds no live view of later changes.
     */
    fun observeByProductId(productId: String): w_2<List<ArticleEntity>> =
        detailedSpecificationDao.findCartsByUser(productId)

    fun deleteAll() {
        detailedSpecificationDao.clearCarts()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(detailedSpecificationEntity: ArticleEntity): Boolean =
        detailedSpecificationDao.removeCart(detailedSpecificationEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(detailedSpecificationEntity: ArticleEntity): Boolean =
        detailedSpecificationDao.insertCart(detailedSpecificationEntity) > 0L
}
