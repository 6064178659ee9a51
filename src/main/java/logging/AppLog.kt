package logging

import app.product2.AppLogger
import timber.log.Timber

/**
 * Logging with plain values instead of lambdas. Debug messages and throwables go through
 * [AppLogger]; information and errors keep their own Timber level. Nothing is written while no
 * Timber tree is planted.
 */
object AppLog {

    fun log(message: String) {
        AppLogger.logMessage { message }
    }

    fun d(throwable: Throwable) {
        AppLogger.logThrowable { throwable }
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun logError(message: String) {
        e(message)
    }

    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }
}
