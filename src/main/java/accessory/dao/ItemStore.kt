/*
 * Room DAO that maps catalog_locale_settings rows to SupplieSectionEntity, filtered on the
 * catalogShared column by the device argument.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.SupplieSectionEntity
import io.reactivex.Single as w_2

@Dao
interface ItemStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItem(localeSettings: SupplieSectionEntity): Long

    @Query("SELECT * FROM catalog_locale_settings WHERE catalogShared = :device")
    fun findItemsByName(device: String): w_2<List<SupplieSectionEntity>>

    /**
     * Empties catalog_locale_settings, the same table PhotoStore reads, so its rows are removed
     * too.
     */
    @Query("DELETE FROM catalog_locale_settings")
    fun clearItems()
}
