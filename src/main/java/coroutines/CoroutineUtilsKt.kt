/*
 * Starts or resumes coroutines through their continuation interceptor with cancellable resumption.
 * Exceptions thrown during that step go to the completion instead of the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [Unit] through its interceptor, passing any failure to [completion].
 */
internal fun Continuation<Unit>.resumeWithResult(
  completion: Continuation<*>
) {
  try {
    // Resumes with Unit through the interceptor, so execution continues on the context's
    // dispatcher.
    intercepted().resumeCancellableWith(Result.success(Unit))
  } catch (e: Throwable) {
    completion.resumeWith(Result.failure(e))
  }
}

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
  receiver: R,
  completion: Continuation<T>,
  resumeErrorHandler: ((Throwable) -> Unit)? = null
) {
  try {
    // Creates the coroutine without interception, wraps it with the context's interceptor and
    // resumes with Unit to start it. resumeErrorHandler is handed on to resumeCancellableWith.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
      Result.success(Unit),
      resumeErrorHandler
    )
  } catch (e: Throwable) {
    completion.resumeWithException(e)
  }
}
