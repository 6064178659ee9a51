/*
 * Room DAO that stores ItemEntity rows in catalog_target_subscription; reads are filtered by
 * shopId and delivered as a w_2 Single.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ItemEntity
import io.reactivex.Single as w_2

@Dao
interface BannerStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertBanner(targetSubscription: ItemEntity): Long

    @Query("SELECT * FROM catalog_target_subscription WHERE shopId = :shopId")
    fun findBannersByPlacement(shopId: String): w_2<List<ItemEntity>>

    /**
     * Room matches the row by the entity's primary key and returns how many rows were removed, so
     * 0 means none matched.
     */
    @Delete
    fun removeBanner(targetSubscription: ItemEntity): Int

    @Query("DELETE FROM catalog_target_subscription")
    fun clearBanners()
}
