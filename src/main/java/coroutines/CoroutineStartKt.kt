/*
 * Runs a suspending lambda with a receiver on the current thread, without dispatch, while the
 * completion's thread context elements are installed. Suppressing visibility errors lets it call
 * internal coroutine library functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Starts this coroutine in the current thread with [receiver], using the context of [completion].
 */
internal fun <R, T> (suspend R.() -> T).startUndispatched(
  receiver: R,
  completion: Continuation<T>
) {
  val completionIntercepted: Continuation<T> = probeCoroutineCreated(completion)
  val result = try {
    val context = completion.context
    // Installs the context's thread-local elements for the call; the finally restores them even
    // when the lambda throws.
    val oldValue = updateThreadContext(context, null)

    try {
      @Suppress("UNCHECKED_CAST")
      (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completionIntercepted)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  } catch (e: Throwable) {
    // A synchronous throw becomes a failed completion, and the return skips the success path
    // below.
    completionIntercepted.resumeWithException(e)
    return
  }

  // COROUTINE_SUSPENDED means the lambda will resume the completion later itself, so resuming here
  // would complete it twice.
  if (result !== COROUTINE_SUSPENDED) {
    @Suppress("UNCHECKED_CAST")
    completionIntercepted.resume(result as T)
  }
}
