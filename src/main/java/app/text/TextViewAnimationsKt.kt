/*
 * Extension helpers that style a TextView and animate its bottom padding, top padding and text
 * size. Each animate function starts a ValueAnimator from the current value only when it differs
 * from the target. A private per-frame listener then writes the animated value back while
 * rereading the other paddings.
 */
package app.text

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hp.salescentral.R
import androidx.core.content.res.ResourcesCompat as h_2

fun TextView.setDrawableTint(drawable: Int, colorRes: Int) {
    val compoundDrawable = resources.getDrawable(drawable,  context.theme)
    compoundDrawable.setTint(h_2.getColor(resources, colorRes, context.theme))
    compoundDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
    // The tinted drawable goes to the left slot, and the three other compound drawables are
    // cleared.
    setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null)
}

fun TextView.animatePaddingBottom(toPaddingBottom: Int, duration: Long) {
        if (paddingBottom != toPaddingBottom) {
            val animator = ValueAnimator.ofInt(paddingBottom, toPaddingBottom)
                    .also {
                        it.duration = duration
                        it.addUpdateListener(this::updatePaddingBottom)
                    }
            animator.start()
        }
    }

/**
 * The other paddings are read on every frame, so top and bottom animations running together keep
 * each other's changes.
 */
private fun TextView.updatePaddingBottom(animation: ValueAnimator) {
    animation.animatedValue.also {
        val value = it as Int
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, value)
    }
}

fun TextView.animatePaddingTop(toPaddingTop: Int, duration: Long) {
    if (paddingTop != toPaddingTop) {
        val animator = ValueAnimator.ofInt(paddingTop, toPaddingTop)
                .also {
                    it.duration = duration
                    it.addUpdateListener(this::updatePaddingTop)
                }
        animator.start()
    }
}

private fun TextView.updatePaddingTop(animation: ValueAnimator) {
    animation.animatedValue.also {
        val value = it as Int
        setPaddingRelative(paddingStart, value, paddingEnd, paddingBottom)
    }
}

fun TextView.animateTextSize(toTextSize: Float, duration: Long) {
    if (textSize != toTextSize) {
        // textSize is in pixels, so toTextSize must also be in pixels; updateTextSize applies it
        // with COMPLEX_UNIT_PX to match.
        val animator = ValueAnimator.ofFloat(textSize, toTextSize)
        animator.duration = duration
        animator.addUpdateListener(this::updateTextSize)
        animator.start()
    }
}

private fun TextView.updateTextSize(animation: ValueAnimator) {
    animation.animatedValue.also {
        val value = it as Float
        setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }
}

/**
 * Replaces the whole background drawable, not only its colour.
 */
fun TextView.setButtonBackground(enabled: Boolean) {
    background = ContextCompat.getDrawable(context,
            if (enabled) R.drawable.button_accent else R.drawable.button_grey)
}

/**
 * Only the underline bit of paintFlags is set or cleared; other paint flags stay as they were.
 */
fun TextView.underline() { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
fun TextView.removeUnderline() { paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv() }
