/*
 * Room access to the author table, whose rows map to SearchTerm: look up rows by exact title,
 * upsert one row, or delete every row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.SearchTerm
import io.reactivex.Maybe

@Dao
interface AuthorDao {
    @Query("select * from author where title=:title")
    fun observeByTitle(title: String): Maybe<List<SearchTerm>>

    /**
     * REPLACE removes any row with the same primary key before inserting, so saving a term again
     * overwrites it; the returned Long is the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: SearchTerm): Long

    @Query("DELETE FROM author")
    fun clear()
}
