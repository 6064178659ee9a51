/*
 * Room DAO for ArticleEntity rows in catalog_seller: insert that ignores conflicts, list by
 * shopId, delete one, or clear all.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ArticleEntity
import io.reactivex.Single as w_2

@Dao
interface CartStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCart(seller: ArticleEntity): Long

    @Query("SELECT * FROM catalog_seller WHERE shopId = :shopId")
    fun findCartsByUser(shopId: String): w_2<List<ArticleEntity>>

    @Delete
    fun removeCart(seller: ArticleEntity): Int

    /**
     * Unlike the lookup, this runs on the calling thread and returns nothing.
     */
    @Query("DELETE FROM catalog_seller")
    fun clearCarts()
}
