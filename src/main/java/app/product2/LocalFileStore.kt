/*
 * Reads packaged assets as text and saves an OkHttp response body into a named subfolder of the
 * app's cache directory. readAssetText loads a whole asset as UTF-8 and falls back to an empty
 * string. saveResponseBody streams the body into cacheDir/<folder>/<fileName> in 4096-byte chunks
 * and returns that File. Both methods swallow IOException instead of passing it to the caller.
 */
package app.product2

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody as d0_2

class LocalFileStore(
    private val context: Context,
) {

    // Returns an empty string if the content can't be read.
    fun readAssetText(
        fileName: String,
    ): String {
        var text = ""
        try {
            context.assets.open(fileName).use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                text = String(buffer, Charsets.UTF_8)
            }
        } catch (exception: IOException) {
            // No-ops.
        }
        return text
    }

    // Returns null if copying stopped early or closing the streams failed.
    fun saveResponseBody(
        body: d0_2,
        path: CacheFolder,
        fileName: String,
    ): File? {
        return try {
            // Missing parent folders are created first; a failure here shows up later when the
            // output stream is opened.
            val dir = File(context.cacheDir, path.path).apply { mkdirs() }
            val outFile = File(dir, fileName)
            val requestBufferSize = 4096
            var inStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {
                val buf = ByteArray(requestBufferSize)
                inStream = body.byteStream()
                outStream = outFile.outputStream()
                var len: Int
                // read returns -1 at end of stream, and each pass writes only the len bytes just
                // read; a 10000-byte body read in full chunks is written as 4096, 4096 and 1808
                // bytes.
                while (inStream.read(buf).also { len = it } != -1) {
                    outStream.write(buf, 0, len)
                }
                outStream.flush()
            } catch (e: IOException) {
                // Copying stopped early; the partial file is not handed on.
                return null
            } finally {
                // These closes run even after the early return; an IOException from them reaches
                // the outer catch.
                inStream?.close()
                outStream?.close()
            }
            outFile
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Each path is relative to context.cacheDir.
     */
    enum class CacheFolder(val path: String) {
        PODCASTS("podcasts")
    }

}
