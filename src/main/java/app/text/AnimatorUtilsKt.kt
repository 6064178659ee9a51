/*
 * Animates a float between the pair's two values and passes each frame's value to a callback, with
 * an optional end callback run on a timer.
 */
package app.text

import android.animation.ValueAnimator
import android.os.Handler

fun Pair<Float, Float>.animateFloat(duration: Long? = null, onEnd: (() -> Unit)? = null, action: (value: Float) -> Unit) {
    val valueAnimator = ValueAnimator.ofFloat(first, second)
    duration?.let { valueAnimator.setDuration(it) }
    valueAnimator.addUpdateListener { animation ->
        val animatedValue = animation.animatedValue as Float
        action(animatedValue)
    }
    onEnd?.let {
        // onEnd runs from a Handler timer after the duration, not from an animator end listener,
        // so the calling thread needs a looper.
        Handler().postDelayed({ it() }, duration ?: valueAnimator.duration)
    }
    valueAnimator.start()
}
