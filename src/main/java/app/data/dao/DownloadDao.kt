/*
 * Room access to the download table of DownloadEntry rows, read in full, by entityType, or by
 * productId. Rows are counted by content, upserted, updated whole or only in their cachedPath
 * column, or all deleted.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.entity.DownloadEntry
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DownloadDao {
    @Query("select * from download")
    fun getAll(): Single<List<DownloadEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: DownloadEntry): Long

    /**
     * Parameters bind across their names: value is compared with contentId and key with
     * contentCategory, so callers must pass them in that order.
     */
    @Query("Select count(*) from download where contentId=:value and contentCategory=:key and enabled=:enabled")
    fun count(key: String, value: String, enabled: Boolean): Int

    @Query("select * from download where entityType=:sectionType")
    fun observeList(sectionType: String): Single<List<DownloadEntry>>

    /**
     * Reads only the cachedPath column of the row for productId; the Maybe completes empty when no
     * row matches.
     */
    @Query("select cachedPath from download where productId=:productId")
    fun observeText(productId: String): Maybe<String>

    @Query("select * from download where productId=:productId")
    fun observeOne(productId: String): Maybe<DownloadEntry>

    @Query("DELETE FROM download")
    fun clear()

    /**
     * Matches the row by primary key and returns how many rows changed, so 0 means the entry was
     * never inserted.
     */
    @Update
    fun update(product: DownloadEntry): Int

    /**
     * key is compared with the productId column and productId with contentId; the Boolean is
     * written into cachedPath, and the result counts the rows changed.
     */
    @Query("update download set cachedPath=:active where productId=:key and contentId=:productId")
    fun update(key: String, productId: String, active: Boolean): Int
}
