/*
 * Forwards each call to one AlbumStore: lookups by productId pass through as an RxJava Single,
 * clearing goes straight through, and the write methods reduce the store's numeric results to
 * Booleans.
 */
package app.repository2

import app.catalog3.ProductEntity
import io.reactivex.Single as w_2

class AssetRepository(
    private val assetDao: accessory.dao.AlbumStore
) {

    fun observeByProductId(productId: String): w_2<List<ProductEntity>> =
        assetDao.findAlbumsByOwner(productId)

    fun deleteAll() {
        assetDao.clearAlbums()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    fun update(assetEntity: ProductEntity): Boolean =
        assetDao.removeAlbum(assetEntity) == 1

    /**
     * True only when the store returns a value above zero; zero or less gives false.
     */
    fun insert(assetEntity: ProductEntity): Boolean =
        assetDao.insertAlbum(assetEntity) > 0L
}
