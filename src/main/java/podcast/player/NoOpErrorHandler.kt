/*
 * Supplies an error callback that discards any Throwable it receives.
 */
package podcast.player

object NoOpErrorHandler {
    fun ignoreError(): (Throwable) -> Unit {
        return {

        }
    }
}
