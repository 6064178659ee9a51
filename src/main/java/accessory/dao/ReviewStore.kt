/*
 * Room DAO for DownloadItemEntity rows in catalog_paypal_error_context, with an insert that
 * ignores conflicts, a two-condition lookup, delete by primary key and full clear.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.DownloadItemEntity
import io.reactivex.Single as w_2

@Dao
interface ReviewStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertReview(payPalErrorContext: DownloadItemEntity): Long

    /**
     * deviceId is compared with transactionId and userId with BN; in SQL, rows whose BN is NULL
     * fail the != test and are left out.
     */
    @Query("SELECT * FROM catalog_paypal_error_context WHERE transactionId = :deviceId AND BN != :userId")
    fun findReviewsByProduct(deviceId: String, userId: String): w_2<List<DownloadItemEntity>>

    @Delete
    fun removeReview(payPalErrorContext: DownloadItemEntity): Int

    @Query("DELETE FROM catalog_paypal_error_context")
    fun clearReviews()
}
