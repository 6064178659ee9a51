/*
 * Round-trips a bitmap through FileBitmapStorage under one id and checks its size and one pixel.
 * It then deletes the entry and expects a later read to complete without a value.
 */
package app.repository3

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileBitmapStorageTest {

    private val storage = FileBitmapStorage(RuntimeEnvironment.getApplication())

    @Test
    fun savedImageReadsBackUntilDeleted() {
        // A 3 by 2 image filled red. Reading pixel (2, 1), the bottom-right corner, shows that the
        // content survived and not just the dimensions.
        val image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        storage.saveItem(image, "shared_image").blockingAwait()
        val read = storage.observeItem("shared_image").blockingGet()
        assertEquals(3, read.width)
        assertEquals(Color.RED, read.getPixel(2, 1))

        storage.deleteById("shared_image").blockingAwait()
        storage.observeItem("shared_image").test().assertNoValues().assertComplete()
    }
}
