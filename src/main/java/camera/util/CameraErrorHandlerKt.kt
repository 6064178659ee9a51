/*
 * Wraps a camera error callback: it runs directly when invoked on the main looper's thread and is
 * otherwise handed to MainThreadRunner.post.
 */
package camera.util

import android.os.Looper
import io.fotoapparat.exception.camera.CameraException
import concurrent.MainThreadRunner

fun ((CameraException) -> Unit).mainThreadErrorHandler(): (CameraException) -> Unit = { error ->
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this(error)
    } else {
        MainThreadRunner.post {
            this(error)
        }
    }
}
