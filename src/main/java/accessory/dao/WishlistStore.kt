/*
 * Room DAO for ContentEntity rows in catalog_channel, with an insert that ignores conflicts,
 * shopId lookup, primary-key delete and full clear.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ContentEntity
import io.reactivex.Single as w_2

@Dao
interface WishlistStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWishlist(channel: ContentEntity): Long

    /**
     * Emits an empty list rather than failing when nothing matches.
     */
    @Query("SELECT * FROM catalog_channel WHERE shopId = :shopId")
    fun findWishlistsByUser(shopId: String): w_2<List<ContentEntity>>

    @Delete
    fun removeWishlist(channel: ContentEntity): Int

    @Query("DELETE FROM catalog_channel")
    fun clearWishlists()
}
