/*
 * ViewPager whose swiping can be switched off: with enableScroll false it neither intercepts nor
 * handles touches, so paging by drag stops.
 */
package com.fenbenor.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustoViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

	var enableScroll = true

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		return if (enableScroll) super.onInterceptTouchEvent(event) else false
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		return if (enableScroll) super.onTouchEvent(event) else false
	}

}
