package persistence

import android.content.Context
import androidx.room.Room
import com.fenbenor.data.persistence.AppDatabase

/**
 * Opens the app's one Room database. The first call builds it on the application context, so it
 * never holds an Activity; every later call returns that same instance.
 */
object AppDatabaseFactory {

    private const val DATABASE_NAME = "salescentral.db"

    @Volatile
    private var instance: AppDatabase? = null

    /**
     * The schema has no migrations, so a file left by another schema version is dropped and
     * created again instead of failing to open; its rows are fetched from the servers anew.
     * Queries may run on the main thread, where use cases such as LoggedAccountUseCase read the
     * stored account after a result posted there.
     */
    fun getInstance(context: Context): AppDatabase =
        instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration(true)
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
}
