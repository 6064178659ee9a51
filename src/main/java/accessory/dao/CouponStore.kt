/*
 * Room DAO for ServiceSectionEntity rows in catalog_home_story_item, looked up by storyId rather
 * than shopId, with no single-row delete.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ServiceSectionEntity
import io.reactivex.Single as w_2

@Dao
interface CouponStore {
    /**
     * Returns the new row id, or -1 when a conflicting row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCoupon(homeStoryItemEntity: ServiceSectionEntity): Long

    @Query("SELECT * FROM catalog_home_story_item WHERE storyId = :storyId")
    fun findCouponsByCode(storyId: String): w_2<List<ServiceSectionEntity>>

    @Query("DELETE FROM catalog_home_story_item")
    fun clearCoupons()
}
