/*
 * Declares logging hooks taking lambdas, so text is built only when called.
 */
package app.usecase2

interface UseCaseLogger {
    fun logMessage(message: () -> String)
    /**
     * Despite its name, the lambda returns the Throwable itself.
     */
    fun logError(message: () -> Throwable)
}
