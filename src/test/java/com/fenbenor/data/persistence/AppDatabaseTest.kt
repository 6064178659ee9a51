/*
 * Checks two DAOs of AppDatabase against an in-memory Room database. A saved media item reads back
 * field by field until it is deleted by key. Accessory rows are found by their third field, can be
 * removed one at a time, and are emptied along with the podcast table by clearAllTables.
 */
package com.fenbenor.data.persistence

import androidx.room.EmptyResultSetException
import androidx.room.Room
import app.catalog3.AccessoryEntity
import app.entity.MediaItem
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import podcast.model.PodcastSummary

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Each test gets a fresh in-memory database, closed in close(), so no rows carry over between
     * tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun savedPodcastReadsBackUntilRemoved() {
        val podcasts = database.historyDao()
        val podcast = MediaItem("42", "news", "2024-05-02", "About printers", "12:30", "audio", "Episode 42",
            "3", "10", false, true, "https://example.com/42.png", "https://example.com/42.mp3", "/data/42.mp3",
            Date(1_714_608_000_000), "[]")

        podcasts.insert(podcast)
        // blockingGet runs the query on the test thread, which allowMainThreadQueries permits.
        val read = podcasts.observeByKey("42").blockingGet()
        assertEquals("Episode 42", read.title)
        assertEquals("10", read.viewCount)
        assertEquals(false, read.isLiked)
        assertEquals(Date(1_714_608_000_000), read.dateLastUpdate)

        // update is the DAO's delete by id: the download's row goes
        assertEquals(1, podcasts.update(read))
        // Once the row is gone, the lookup completes empty instead of failing.
        podcasts.observeByKey("42").test().assertNoValues().assertComplete()
        // The return value is the count of rows affected, so a second delete of the same row gives
        // 0.
        assertEquals(0, podcasts.update(read))
    }

    @Test
    fun accessoriesAreReadByProductUntilTheTablesAreCleared() {
        val accessories = database.orderStore()
        accessories.insertOrder(AccessoryEntity("dock", "USB-C Dock", "laptop"))
        accessories.insertOrder(AccessoryEntity("pen", "Active Pen", "laptop"))
        // The same first two values with another third value make a separate row and do not
        // replace the first dock row.
        accessories.insertOrder(AccessoryEntity("dock", "USB-C Dock", "desktop"))

        // Compared as sets, so the order of the query result does not matter.
        assertEquals(
            setOf(AccessoryEntity("dock", "USB-C Dock", "laptop"), AccessoryEntity("pen", "Active Pen", "laptop")),
            accessories.findOrdersByCode("laptop").blockingGet().toSet()
        )
        // Removal matches the whole desktop row, and the count of rows removed is 1.
        assertEquals(1, accessories.removeOrder(AccessoryEntity("dock", "USB-C Dock", "desktop")))
        assertEquals(emptyList<AccessoryEntity>(), accessories.findOrdersByCode("desktop").blockingGet())

        database.podcastRepository().insertPodcast(PodcastSummary("user@example.com", "[]"))
        // Clears every table, including the podcast table written just before.
        database.clearAllTables()
        assertEquals(emptyList<AccessoryEntity>(), accessories.findOrdersByCode("laptop").blockingGet())
        // A Single query with no matching row fails with EmptyResultSetException.
        database.podcastRepository().getPodcastById("user@example.com").test().assertError(EmptyResultSetException::class.java)
    }
}
