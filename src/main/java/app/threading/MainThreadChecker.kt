package app.threading

import android.os.Looper
import he.u_2
import le.c_2

/**
 * Validates that an operation is executing on the main thread. Off the main thread,
 * [observer] receives the value of `c_2.b()` followed by an [IllegalStateException].
 *
 * @param observer the observer that is notified when the check fails
 * @return `true` if the calling thread is the main thread, `false` otherwise
 */
fun checkMainThread(observer: u_2<*>): Boolean {
    // Compares loopers, not threads, so a thread with no Looper (myLooper() returns null) also
    // counts as off the main thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.b(c_2.b())
        observer.a(
            IllegalStateException(
                "Expected to be called on the main thread but was " +
                    Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
