/*
 * Room access to the chapter table, whose rows map to CategoryInfo: rows are read by their parent
 * column, upserted one at a time, and all cleared together.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.CategoryInfo
import io.reactivex.Single

@Dao
interface ChapterDao {
    /**
     * The parent must match exactly; as a Single it emits one list, which is empty when no chapter
     * has that parent.
     */
    @Query("SELECT * FROM chapter where parent=:parent")
    fun observeByParent(parent: String): Single<List<CategoryInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: CategoryInfo): Long

    @Query("DELETE FROM chapter")
    fun clear()
}
