package com.fenbenor.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Custom ViewPager which prevents being able to scrolling through the viewpager with swipes.
 * Also adds functionality for having a fixed swipe duration per swipe.
 */
class NonSwipeableViewPager : ViewPager {

    /**
     * Only the XML-inflation constructor exists, so this pager can be created from a layout but
     * not with a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        installFixedScroller()
    }

    /**
     * Swapping out the ViewPagers [Scroller] for a fixed one, which only changes the timing of
     * the ViewPager swipes.
     */
    private fun installFixedScroller() {
        // If the reflective lookup or assignment fails, the error is printed and the pager keeps
        // its own scroller with default timing.
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val scroller = FixedDurationScroller(context, DecelerateInterpolator())
            field[this] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Custom [Scroller] for changing the ViewPagers swipe duration.
     */
    private class FixedDurationScroller(context: Context?, interpolator: DecelerateInterpolator?) :
            Scroller(context, interpolator) {
        /**
         * The requested duration is ignored, so every page change animates over 350 ms regardless
         * of distance.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }

    /**
     * Returning false from both touch methods means no drag ever starts, so page changes must come
     * from code, while child views still get their touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Swiping is disabled completely
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Swiping is disabled completely
        return false
    }

}
