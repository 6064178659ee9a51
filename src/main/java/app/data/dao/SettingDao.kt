/*
 * Room access to the setting table of Channel rows, each found by its key column: read all or one,
 * upsert, flip the enabled flag, or clear the table.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.Channel
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SettingDao {
    @Query("select * from setting")
    fun getAll(): Single<List<Channel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: Channel): Long

    /**
     * The column name is quoted with backticks because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM setting WHERE `key`=:key")
    fun observeByKey(key: String): Maybe<Channel>

    /**
     * Returns the number of rows changed; 0 means no setting has that key, and no row is created.
     */
    @Query("update setting set enabled=:active where `key`=:key")
    fun updateEnabled(key: String, active: Boolean): Int

    @Query("DELETE FROM setting")
    fun clear()
}
