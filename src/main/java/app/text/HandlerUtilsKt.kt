package app.text

import android.os.Handler

/**
 * Runs immediately, then every `every` ms forever, and there is no way to cancel it.
 */
fun (() -> Any).startRepeating(every: Long) {
    val handler = Handler()

    // Define the code block to be executed
    val runnableCode: Runnable = object : Runnable {
        override fun run() {
            this@startRepeating()

            // Repeat this the same runnable code block again after `every` milliseconds
            // 'this' is referencing the Runnable object
            handler.postDelayed(this, every)
        }
    }

    // Start the initial runnable task by posting through the handler
    handler.post(runnableCode)
}

fun runIfTrue(predicate: Boolean, call: (Boolean) -> Unit) {
    // call receives true and runs only when predicate is true.
    predicate.takeIf { it }?.apply(call)
}

fun (() -> Any).runDelayed(delay: Long) {
    Handler().postDelayed({ this() }, delay)
}

/**
 * [action] now and then every [every] ms, like [startRepeating] on the action.
 */
@JvmName("startRepeatingWith")
fun startRepeating(action: () -> Any, every: Long) = action.startRepeating(every)

/**
 * [action] once after [delay] ms, like [runDelayed] on the action.
 */
@JvmName("runDelayedWith")
fun runDelayed(action: () -> Any, delay: Long) = action.runDelayed(delay)

/**
 * [call] gets true and runs only when the value is true, like [runIfTrue] with the value.
 */
@JvmName("runIfTrueOn")
fun Boolean.runIfTrue(call: (Boolean) -> Unit) = runIfTrue(this, call)
