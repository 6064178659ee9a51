/*
 * Makes an intent start a fresh task, clearing the existing one, and returns it.
 */
package app.text

import android.content.Intent

fun Intent.withClearTopFlags(): Intent {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return this
}
