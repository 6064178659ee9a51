package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.entity.UserProfile
import io.reactivex.Maybe

@Dao
interface CachedItemDao {
    /**
     * This query has no WHERE clause. The Maybe completes empty when the table has no row.
     */
    @Query("SELECT * FROM user_profile")
    fun get(): Maybe<UserProfile>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: UserProfile): Long

    @Query("DELETE FROM user_profile")
    fun clear()

    /** Replaces the stored account in one transaction, so no read finds the table empty in between. */
    @Transaction
    fun replace(profile: UserProfile): Long {
        clear()
        return insert(profile)
    }
}
