/*
 * Room access to the genre table, whose rows map to Promotion: read every row as one Single,
 * upsert a single row, or clear the table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.Promotion
import io.reactivex.Single

@Dao
interface GenreDao {
    @Query("select * from genre")
    fun getAll(): Single<List<Promotion>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: Promotion): Long

    @Query("DELETE FROM genre")
    fun clear()
}
