package app.util

import java.lang.reflect.Method

/**
 * Adds a suppressed exception through Throwable.addSuppressed when the runtime has it, looked up
 * by reflection; on a runtime without it the exception is not recorded.
 */
open class BaseSuppressionStrategy {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        addSuppressedMethod?.invoke(cause, exception)
    }

    private companion object {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.contentEquals(arrayOf(Throwable::class.java))
        }
    }
}
