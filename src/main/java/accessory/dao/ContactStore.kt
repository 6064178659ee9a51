/*
 * Room DAO for ServiceItemEntity rows in catalog_store_detail; it has no single-row delete, only
 * clearing the whole table.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ServiceItemEntity
import io.reactivex.Single as w_2

@Dao
interface ContactStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertContact(storeDetail: ServiceItemEntity): Long

    /**
     * The w_2 Single emits the matching list, which is empty when no shopId matches.
     */
    @Query("SELECT * FROM catalog_store_detail WHERE shopId = :shopId")
    fun findContactsByUser(shopId: String): w_2<List<ServiceItemEntity>>

    @Query("DELETE FROM catalog_store_detail")
    fun clearContacts()
}
