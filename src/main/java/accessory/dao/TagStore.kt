/*
 * Room DAO for AccessoryItemEntity rows in catalog_preference_settings, looked up by catalogShared
 * through the device argument, with insert and clear only.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.AccessoryItemEntity
import io.reactivex.Single as w_2

@Dao
interface TagStore {
    /**
     * A conflicting row is left unchanged and -1 is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTag(preferenceSettings: AccessoryItemEntity): Long

    @Query("SELECT * FROM catalog_preference_settings WHERE catalogShared = :device")
    fun findTagsByLabel(device: String): w_2<List<AccessoryItemEntity>>

    @Query("DELETE FROM catalog_preference_settings")
    fun clearTags()
}
