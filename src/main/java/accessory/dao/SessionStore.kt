/*
 * Room DAO for SupplyItemEntity rows in catalog_auth_session: insert that ignores conflicts,
 * shopId lookup as a w_2 Single, and clear, with no single-row delete.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.SupplyItemEntity
import io.reactivex.Single as w_2

@Dao
interface SessionStore {
    /**
     * Returns -1 when the insert was ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSession(authSessionEntity: SupplyItemEntity): Long

    @Query("SELECT * FROM catalog_auth_session WHERE shopId = :shopId")
    fun findSessionsByUser(shopId: String): w_2<List<SupplyItemEntity>>

    @Query("DELETE FROM catalog_auth_session")
    fun clearSessions()
}
