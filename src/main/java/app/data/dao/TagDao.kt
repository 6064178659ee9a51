/*
 * Room access to the tag table, whose rows map to HeadingEntity: read every row as one Single,
 * upsert a single row, or clear all.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.HeadingEntity
import io.reactivex.Single

@Dao
interface TagDao {
    @Query("select * from tag")
    fun getAll(): Single<List<HeadingEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: HeadingEntity): Long

    @Query("DELETE FROM tag")
    fun clear()
}
