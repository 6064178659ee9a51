package com.fenbenor.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber

/**
 * Loads the images of an HTML text with Picasso. Each image starts as an empty drawable in the
 * text and is swapped in when it arrives, scaled down to the width of the text view, which then
 * lays its text out again.
 */
class HtmlImageGetter(private val context: Context, private val textView: TextView) : Html.ImageGetter {

    /**
     * Picasso keeps only weak references to its targets, so they are held here until they are
     * called.
     */
    private val pendingTargets = mutableSetOf<Target>()

    override fun getDrawable(source: String?): Drawable {
        val holder = LevelListDrawable()
        if (source.isNullOrEmpty()) {
            return holder
        }
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                pendingTargets.remove(this)
                val image = BitmapDrawable(context.resources, bitmap)
                val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
                val width = if (availableWidth in 1 until bitmap.width) availableWidth else bitmap.width
                val height = bitmap.height * width / bitmap.width
                holder.addLevel(LEVEL_IMAGE, LEVEL_IMAGE, image)
                holder.setBounds(0, 0, width, height)
                holder.level = LEVEL_IMAGE
                // Setting the same text again makes the view measure the new drawable bounds.
                textView.text = textView.text
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pendingTargets.remove(this)
                Timber.w(e, "Image of the HTML text not loaded: %s", source)
            }

            // No placeholder is given to Picasso, so the empty drawable stays until the image.
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
        }
        pendingTargets.add(target)
        Picasso.get().load(source).into(target)
        return holder
    }

    private companion object {
        const val LEVEL_IMAGE = 1
    }
}
