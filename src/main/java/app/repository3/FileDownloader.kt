/*
 * Downloads a file from an authorized endpoint using the stored token and writes the body into the
 * app's internal files directory, returning the saved file name. requestToken derives the
 * extension from the URL and hands the response body to saveFile. saveFile returns an empty string
 * on a null body, a rejected name or any exception, instead of failing the Single.
 */
package app.repository3

import android.content.Context
import android.util.Log
import api.SecureFileApi
import app.settings.AppPreferences
import app.settings.NetworkChecker
import data.remote.TokenRepository
import io.reactivex.Single as w_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody as d0_2

class FileDownloader(
        private val context: Context,
        private val downloadApi: SecureFileApi,
        private val networkChecker: NetworkChecker,
        private val sessionManager: AppPreferences
) : TokenRepository {

    private fun saveFile(reponseBody: d0_2?, ext: String, title: String): String {
        if (reponseBody == null) return ""
        var input: InputStream? = null
        // Runs of whitespace and each "/" become "_", then the extension is appended. For example,
        // the title "Q3 report" with ext "pdf" gives "Q3_report.pdf".
        var saveTitle = title.replace(Regex("\\s+"), "_").replace("\\\\", "_").replace("/", "_")
        saveTitle += ".$ext"
        try {
            input = reponseBody.byteStream()
            val baseDir = context.filesDir.canonicalFile
            val file = File(baseDir, saveTitle)
            // Comparing canonical paths rejects any name whose resolved file would not sit
            // directly inside filesDir.
            if (file.canonicalFile.parentFile != baseDir) {
                Log.e("saveFile", "Invalid file name")
                return ""
            }
            val fos = FileOutputStream(file)
            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int = input.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = input.read(buffer)
                }
                output.flush()
            }
            return saveTitle
        } catch (e: Exception) {
            Log.e("saveFile", e.toString())
        } finally {
            input?.close()
        }
        return ""
    }

    override fun requestToken(url: String, title: String): w_2<String> {
        return downloadApi
                .fetchAuthorizedResource(sessionManager.getToken(), url).map { saveFile(it.body(), url.substringAfterLast(".").substringBefore("?"), title) }
    }
}
