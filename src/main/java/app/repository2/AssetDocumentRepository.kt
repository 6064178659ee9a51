package app.repository2

import app.catalog3.DownloadItemEntity
import io.reactivex.Single as w_2

/**
 * Forwards each call to one ReviewStore. The lookup needs both ids and comes back as an RxJava
 * Single. Deletes pass straight through, and the write methods reduce the store's numeric results
 * to Booleans.
 */
class AssetDocumentRepository(
    private val assetDocumentDao: accessory.dao.ReviewStore
) {

    /**
     * Both ids go to the store in this order: assetId first, then productId.
     */
    fun observeByAssetIdAndProductId(assetId: String, productId: String): w_2<List<DownloadItemEntity>> =
        assetDocumentDao.findReviewsByProduct(assetId, productId)

    fun deleteAll() {
        assetDocumentDao.clearReviews()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(assetDocumentEntity: DownloadItemEntity): Boolean =
        assetDocumentDao.removeReview(assetDocumentEntity) == 1

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(assetDocumentEntity: DownloadItemEntity): Boolean =
        assetDocumentDao.insertReview(assetDocumentEntity) > 0L
}
