/*
 * Swipe-to-refresh layout that lets horizontal drags pass to its children: once a move strays
 * sideways past the system touch slop, it stops intercepting that gesture.
 */
package com.fenbenor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class BetterSwipeToRefresh : SwipeRefreshLayout {

	private val touchSlop: Int

	/**
	 * X position of the last ACTION_DOWN; each ACTION_MOVE is measured against it.
	 */
	private var downX: Float = 0.toFloat()

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	}

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = event.x
			}
			MotionEvent.ACTION_MOVE -> {
				if (Math.abs(event.x - downX) > touchSlop)
					return false
			}
		}

		return super.onInterceptTouchEvent(event)
	}
}
