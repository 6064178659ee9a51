/*
 * Room access to the history table of MediaItem rows: read everything or one row by productId,
 * insert with replace, update in place, or delete all.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.entity.MediaItem
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface HistoryDao {
    @Query("SELECT * FROM history")
    fun getAll(): Single<List<MediaItem>>

    /**
     * The Maybe completes without a value when no history row has that productId.
     */
    @Query("SELECT * FROM history WHERE productId=:productId")
    fun observeByKey(productId: String): Maybe<MediaItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: MediaItem): Long

    @Query("DELETE FROM history")
    fun clear()

    /**
     * Unlike insert, this never adds a row: it returns 0 when the item's primary key is not in the
     * table.
     */
    @Update
    fun update(entity: MediaItem): Int
}
