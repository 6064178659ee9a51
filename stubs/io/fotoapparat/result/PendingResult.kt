// Stand-in for Fotoapparat (io.fotoapparat), which no registry here serves: a result that becomes
// available later, on the camera's thread.
package io.fotoapparat.result

import android.os.Handler
import android.os.Looper
import io.fotoapparat.log.Logger
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class PendingResult<T> internal constructor(
    private val future: Future<T>,
    private val logger: Logger,
    private val waitExecutor: Executor
) {

    /** Transforms the value once it is there, in the thread that waits for it. */
    internal fun <R> map(transformer: (T) -> R): PendingResult<R> {
        val mapped = FutureTask { transformer(future.get()) }
        waitExecutor.execute(mapped)
        return PendingResult(mapped, logger, waitExecutor)
    }

    /**
     * [callback] runs on the main thread with the value, or with null when producing it failed
     * (the failure goes to the logger).
     */
    fun whenAvailable(callback: (T?) -> Unit) {
        waitExecutor.execute {
            val value = try {
                future.get()
            } catch (e: ExecutionException) {
                logger.log("Photo result failed: ${e.cause ?: e}")
                null
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                logger.log("Photo result interrupted")
                null
            }
            Handler(Looper.getMainLooper()).post { callback(value) }
        }
    }
}
