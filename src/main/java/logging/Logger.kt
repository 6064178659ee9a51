package logging

import app.product2.AppLogger

/**
 * Debug logging with a lazily built message, through [AppLogger].
 */
object Logger {

    fun debug(message: () -> String) = AppLogger.logMessage(message)
}
