/*
 * Room DAO for ProductEntity rows in catalog_organization, with insert, shopId lookup, single
 * delete and full clear.
 */
package accessory.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog3.ProductEntity
import io.reactivex.Single as w_2

@Dao
interface AlbumStore {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAlbum(organization: ProductEntity): Long

    /**
     * The w_2 Single emits an empty list, not an error, when no row has that shopId.
     */
    @Query("SELECT * FROM catalog_organization WHERE shopId = :shopId")
    fun findAlbumsByOwner(shopId: String): w_2<List<ProductEntity>>

    @Delete
    fun removeAlbum(organization: ProductEntity): Int

    @Query("DELETE FROM catalog_organization")
    fun clearAlbums()
}
