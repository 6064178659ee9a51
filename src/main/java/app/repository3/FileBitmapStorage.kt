/*
 * Stores bitmaps as files in the app's private files directory, keyed by file name. Each operation
 * is a lazy Rx source, so the disk work runs only on subscription, on whatever scheduler the
 * subscriber picks.
 */
package app.repository3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import data.remote.GenericRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import java.io.File
import java.io.FileInputStream

class FileBitmapStorage(private val context: Context) : GenericRepository<Bitmap> {
    override fun deleteById(fileName: String) =
            Completable.fromCallable {
                // The Boolean from delete is discarded, so the Completable completes whether or
                // not a file was removed.
                File(context.filesDir, fileName).delete()
            }

    // Completes empty when the file is missing or cannot be decoded
    override fun observeItem(fileName: String): Maybe<Bitmap> =
            Maybe.fromCallable {
                val file = File(context.filesDir, fileName)
                if (file.exists()) {
                    FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                } else {
                    null
                }
            }

    override fun saveItem(data: Bitmap, fileName: String) =
            Completable.fromCallable {
                // openFileOutput writes into the same filesDir that observeItem and deleteById
                // use, and replaces any file with that name.
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use { out ->
                    data.compress(Bitmap.CompressFormat.PNG, 50, out)
                }
            }
}
