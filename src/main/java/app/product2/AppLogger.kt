package app.product2

import timber.log.Timber as a_2

object AppLogger {

    fun logMessage(message: () -> String) {
        // The lambda runs only when a_2.g() is positive. An exception from building the message
        // goes to a_2.d instead of the caller.
        if (a_2.g() > 0) {
            try {
                a_2.a(message())
            } catch (e: Exception) {
                a_2.d(e)
            }
        }
    }

    fun logThrowable(throwable: () -> Throwable) {
        if (a_2.g() > 0) {
            try {
                a_2.b(throwable())
            } catch (e: Exception) {
                a_2.d(e)
            }
        }
    }
}
