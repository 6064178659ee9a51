/*
 * Helpers for key input and view timing: an Enter callback, showing and hiding the soft keyboard,
 * a one-shot layout listener, dp-to-pixel scaling and an alpha animation. The JvmName functions
 * expose two of them to Java as plain static calls.
 */
package app.text

import android.content.Context
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.setOnEnterListener(callback: () -> Unit) = setOnKeyListener {
    view, keyCode, event-> when {
        // Only the key-down half of Enter runs the callback and is consumed; key-up and all other
        // keys return false. This replaces any earlier key listener.
        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> {
            callback()
            true
        }
        else -> false
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Unlike hideKeyboard, the as? cast skips the call instead of throwing when the service is
 * missing.
 */
fun View.hideKeyboardIfPresent() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    // The keyboard is requested only when the view actually takes focus.
    if (requestFocus())
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.runOnceOnLayout(action: () -> Unit) = addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself before action runs, so a layout triggered inside action does
        // not run it again.
        v.removeOnLayoutChangeListener(this)
        action()
    }
})

// Scales a dp value to pixels using the display density.
fun View.densityScale(value: Float): Float = value * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

fun View.animateAlpha(from: Float, to: Float, endAction: (()->Unit)? = null) {
    (from to to).singleValueAnimation(endAction = endAction){ alpha -> setAlpha(alpha) }
}

@JvmName("densityScaleWith")
fun densityScale(view: View, value: Float): Float = view.densityScale(value)

@JvmName("hideKeyboardIfPresentWith")
fun hideKeyboardIfPresent(view: View) = view.hideKeyboardIfPresent()

/**
 * Animates from the first value to the second, then runs [endAction].
 */
fun Pair<Float, Float>.singleValueAnimation(endAction: (() -> Unit)? = null, action: (value: Float) -> Unit) =
    animateFloat(onEnd = endAction, action = action)
