/*
 * Checks that LocalFileStore.saveResponseBody returns null when a body's stream fails after
 * delivering some bytes, with Robolectric's application as the context.
 */
package app.product2

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** A podcast download that breaks off is not kept as if it were the whole file. */
@RunWith(RobolectricTestRunner::class)
class LocalFileStoreTest {
    @Test
    fun aDownloadThatBreaksOffIsNotSaved() {
        val body = object : ResponseBody() {
            override fun contentType(): MediaType? = null
            // -1 is OkHttp's value for a body whose length is unknown.
            override fun contentLength() = -1L
            override fun source(): BufferedSource = object : ForwardingSource(Buffer().writeUtf8("the first part")) {
                // The first read passes the buffered text through; every later read throws
                // IOException, as when a connection drops mid-download.
                var sent = false
                override fun read(sink: Buffer, byteCount: Long): Long {
                    if (sent) throw IOException("connection reset")
                    sent = true
                    return super.read(sink, byteCount)
                }
            }.buffer()
        }
        assertNull(LocalFileStore(RuntimeEnvironment.getApplication()).saveResponseBody(body, LocalFileStore.CacheFolder.PODCASTS, "pc1.mp3"))
    }
}
