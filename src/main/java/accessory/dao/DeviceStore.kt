/*
 * Room DAO for SupplieEntity rows in catalog_devices: insert that ignores conflicts, shopId lookup
 * as a w_2 Single, delete by primary key and full clear.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.SupplieEntity
import io.reactivex.Single as w_2

@Dao
interface DeviceStore {
    /**
     * Returns the count of deleted rows.
     */
    @Delete
    fun removeDevice(device: SupplieEntity): Int

    @Query("SELECT * FROM catalog_devices WHERE shopId = :shopId")
    fun findDevicesByUser(shopId: String): w_2<List<SupplieEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDevice(device: SupplieEntity): Long

    @Query("DELETE FROM catalog_devices")
    fun clearDevices()
}
