/*
 * Variant that inflates the circular image layout in place of the default one; loading and
 * visibility switching are inherited unchanged.
 */
package com.fenbenor.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.hp.salescentral.R

class LoadingCircularImageFrameLayout(context: Context, attrs: AttributeSet) : LoadingImageFrameLayout(context, attrs) {

	override fun inflateContent(context: Context) {
		View.inflate(context, R.layout.circular_image_item_layout, this)
	}
}
