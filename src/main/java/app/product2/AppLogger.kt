package app.product2

import timber.log.Timber as a_2

object AppLogger {

    fun logMessage(message: () -> String) {
        // The lambda runs only when a_2.treeCount() is positive. An exception from building the message
        // goes to a_2.e instead of the caller.
        if (a_2.treeCount() > 0) {
            try {
                a_2.d(message())
            } catch (e: Exception) {
                a_2.e(e)
            }
        }
    }

    fun log(message: () -> String) = logMessage(message)

    fun d(message: () -> String) = logMessage(message)

    fun debugLog(message: () -> String) = logMessage(message)

    fun logThrowable(throwable: () -> Throwable) {
        if (a_2.treeCount() > 0) {
            try {
                a_2.d(throwable())
            } catch (e: Exception) {
                a_2.e(e)
            }
        }
    }
}
