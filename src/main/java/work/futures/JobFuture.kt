/*
 * Bridges a coroutine Job to a Guava ListenableFuture: complete supplies the result, and the end
 * of the Job cancels the future or fails it with the underlying cause.
 */
package work.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class JobFuture<R>(
    private val job: Job,
    private val future: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by future {

    init {
        job.invokeOnCompletion { e ->
            when (e) {
                // Normal completion expects complete to have run first, or require throws inside
                // the handler.
                null -> require(future.isDone)
                is CancellationException -> future.cancel(true)
                else -> future.setException(e.cause ?: e)
            }
        }
    }

    fun complete(r: R) {
        future.set(r)
    }

}
