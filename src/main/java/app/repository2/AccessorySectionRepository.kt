package app.repository2

import app.catalog3.AccessorySection
import io.reactivex.Single as w_2

/**
 * Forwards each call to one PhotoStore: lookups by accessoryId pass through as an RxJava Single,
 * clearing goes straight through, and insert reduces the store's numeric result to a Boolean.
 */
class AccessorySectionRepository(
    private val accessorySectionDao: accessory.dao.PhotoStore
) {

    fun observeByAccessoryId(accessoryId: String): w_2<List<AccessorySection>> =
        accessorySectionDao.findPhotosByAlbum(accessoryId)

    fun deleteAll() {
        accessorySectionDao.clearPhotos()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(accessorySectionEntity: AccessorySection): Boolean =
        accessorySectionDao.insertPhoto(accessorySectionEntity) > 0L
}
