package concurrent

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread, through one handler bound to the main looper.
 */
object MainThreadRunner {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The block runs on a later turn of the main loop, even when posted from the main thread.
     */
    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
