/*
 * Room DAO for Accessory rows in catalog_location: insert that ignores conflicts, lookup by
 * shopId, delete by primary key, and a clear that empties the table.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.Accessory
import io.reactivex.Single as w_2

@Dao
interface OrderStore {
    /**
     * Returns -1 when IGNORE skipped a conflicting row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrder(location: Accessory): Long

    @Query("SELECT * FROM catalog_location WHERE shopId = :shopId")
    fun findOrdersByCode(shopId: String): w_2<List<Accessory>>

    @Delete
    fun removeOrder(location: Accessory): Int

    @Query("DELETE FROM catalog_location")
    fun clearOrders()
}
