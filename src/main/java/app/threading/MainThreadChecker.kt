package app.threading

import android.os.Looper
import io.reactivex.Observer as u_2
import io.reactivex.disposables.Disposables as c_2

/**
 * Validates that an operation is executing on the main thread. Off the main thread,
 * [observer] receives the value of `c_2.empty()` followed by an [IllegalStateException].
 *
 * @param observer the observer that is notified when the check fails
 * @return `true` if the calling thread is the main thread, `false` otherwise
 */
fun checkMainThread(observer: u_2<*>): Boolean {
    // Compares loopers, not threads, so a thread with no Looper (myLooper() returns null) also
    // counts as off the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(c_2.empty())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " +
                    Thread.currentThread().name
            )
        )
        return false
    }
    return true
}

/**
 * The same check for callers that name the checker.
 */
object MainThreadChecker {

    fun checkMainThread(observer: u_2<*>): Boolean = app.threading.checkMainThread(observer)
}
