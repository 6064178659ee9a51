/*
 * Builds item decorations that paint a divider drawable after each visible RecyclerView child
 * except the last: below items in a vertical list, or to the right of items in a horizontal one.
 * The drawable is loaded once per decoration, and onDraw paints it under the items on every frame
 * without adding any offsets.
 */
package app.text

import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R

fun RecyclerView.createVerticalDivider(): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        /**
         * A null drawable leaves every row undivided.
         */
        private val divider = ContextCompat.getDrawable(this@createVerticalDivider.context, R.drawable.divider)

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            // Stopping one short of childCount skips the last visible child; with zero or one
            // child nothing is drawn.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // For example, a child whose bottom is 300 with bottomMargin 8 and a 2 px divider
                // gets bounds from 308 to 310, spanning the padded width.
                val top = child.bottom + params.bottomMargin
                val bottom = top + (divider?.intrinsicHeight ?: 0)

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(canvas)
            }
        }
    }
}

fun RecyclerView.createHorizontalDivider(): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        private val divider = ContextCompat.getDrawable(this@createHorizontalDivider.context, R.drawable.divider_horizotal)

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom

            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Same as the vertical case but on the x axis, spanning the padded height.
                val left = child.right + params.rightMargin
                val right = left + (divider?.intrinsicWidth ?: 0)

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(canvas)
            }
        }
    }
}

@JvmName("createVerticalDividerWith")
fun createVerticalDivider(recyclerView: RecyclerView): RecyclerView.ItemDecoration =
    recyclerView.createVerticalDivider()

@JvmName("createHorizontalDividerWith")
fun createHorizontalDivider(recyclerView: RecyclerView): RecyclerView.ItemDecoration =
    recyclerView.createHorizontalDivider()
