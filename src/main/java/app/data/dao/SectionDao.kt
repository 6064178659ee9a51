/*
 * Room access to the section table, whose rows map to FilterOption: read rows filtered by category
 * and location, upsert one row, or clear all.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.FilterOption
import io.reactivex.Single

@Dao
interface SectionDao {
    /**
     * Both columns must match; a row with the right category but another location is left out.
     */
    @Query("SELECT * FROM section WHERE category=:category and location=:location")
    fun observeByPair(category: String, location: String): Single<List<FilterOption>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: FilterOption): Long

    @Query("DELETE FROM section")
    fun clear()
}
