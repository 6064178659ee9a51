/*
 * Room DAO for ServiceEntity rows in catalog_store, with lookups by shopId returned as a w_2, the
 * imported RxJava Single.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ServiceEntity
import io.reactivex.Single as w_2

@Dao
interface AddressStore {
    @Delete
    fun removeAddress(store: ServiceEntity): Int

    @Query("SELECT * FROM catalog_store WHERE shopId = :shopId")
    fun findAddressesByUser(shopId: String): w_2<List<ServiceEntity>>

    /**
     * Under IGNORE, a row that conflicts is left as it is and the call returns -1 instead of a new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAddress(store: ServiceEntity): Long

    @Query("DELETE FROM catalog_store")
    fun clearAddresses()
}
