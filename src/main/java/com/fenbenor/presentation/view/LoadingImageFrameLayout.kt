/*
 * Frame that adds its own content once XML inflation finishes and switches between three children:
 * a progress view while Picasso loads a URL, the image on success, and a placeholder on failure or
 * a null URL. The children are looked up by id lazily, so they resolve only after inflateContent
 * has added them. Subclasses swap the layout by overriding inflateContent.
 */
package com.fenbenor.presentation.view

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.hp.salescentral.R
import com.squareup.picasso.Picasso

import com.squareup.picasso.Callback as ImageLoadCallback

/**
 * Defines a view which with a loading view, placehoder view, and image url display.
 * Shows the placeholder view after calling load with a null value.
 *
 */
open class LoadingImageFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

	/**
	 * Lookups are deferred and cached on first use, so these properties should only be read after
	 * onFinishInflate.
	 */
	private val imageViewLazy = lazy { findViewById<ImageView>(R.id.imageItem) }
	protected val imageView: ImageView by imageViewLazy

	/**
	 * Null when the image view has no drawable or its drawable is not a BitmapDrawable.
	 */
	val drawable: BitmapDrawable? get() = imageView.drawable as? BitmapDrawable

	private val progressLazy = lazy { findViewById<View>(R.id.progress) }
	private val progress: View by progressLazy

	private val placeholderLazy = lazy { findViewById<View>(R.id.layoutPlaceholder) }
	private val placeholder: View by placeholderLazy

	protected open fun inflateContent(context: Context){
		View.inflate(context, R.layout.image_item_layout, this)
	}

	fun load(url: String?, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null, size: Point? = null) {
		if (url != null) {
			// Set View visibilities
			progress.visibility = View.VISIBLE
			imageView.visibility = View.GONE
			placeholder.visibility = View.GONE

			// Set image with picasso
			val requestCreator = Picasso.get().load(url)
			// With a size, the image is scaled and centre-cropped to size.x by size.y.
			if (size != null) requestCreator.resize(size.x, size.y).centerCrop()
			// Visibilities are switched before the caller's hooks run, so the hooks see the final
			// state.
			requestCreator.into(imageView, object : ImageLoadCallback {
				override fun onSuccess() {
					// Set View visibilities
					progress.visibility = View.GONE
					imageView.visibility = View.VISIBLE
					placeholder.visibility = View.GONE

					onSuccess?.invoke()
				}

				override fun onError(e: Exception) {
					// Set View visibilities
					progress.visibility = View.GONE
					imageView.visibility = View.GONE
					placeholder.visibility = View.VISIBLE

					onError?.invoke()
				}
			})
		} else {
			// Set View visibilities
			progress.visibility = View.GONE
			imageView.visibility = View.GONE
			placeholder.visibility = View.VISIBLE
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		inflateContent(context)
	}


	/**
	 * FIT_CENTER requests are ignored and leave the current scale type in place.
	 */
	fun setScaleType(scaleType: ImageView.ScaleType) {
		if (scaleType != ImageView.ScaleType.FIT_CENTER)
			imageView.scaleType = scaleType
	}
}
