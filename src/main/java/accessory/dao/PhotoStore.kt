/*
 * Room DAO that reads catalog_locale_settings as AccessorySection, matched on catalogShared;
 * ItemStore maps the same table to SupplieSectionEntity.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.AccessorySection
import io.reactivex.Single as w_2

@Dao
interface PhotoStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPhoto(localeSettings: AccessorySection): Long

    @Query("SELECT * FROM catalog_locale_settings WHERE catalogShared = :device")
    fun findPhotosByAlbum(device: String): w_2<List<AccessorySection>>

    /**
     * Also removes every row that ItemStore sees.
     */
    @Query("DELETE FROM catalog_locale_settings")
    fun clearPhotos()
}
