/*
 * Adds spacing around grid items, using each item's span index and span size from the
 * GridLayoutManager. Top and bottom always get spacing. The first column gets no left spacing and
 * the last column gets no right spacing. Other layout managers get no extra offsets.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A null manager also fails the is check, so no offsets are set.
        parent.layoutManager.let { manager ->
            if (manager is GridLayoutManager) {
                val position = parent.getChildAdapterPosition(view)
                val spanCount = manager.getSpanCount()
                val spanIndex = manager.getSpanSizeLookup().getSpanIndex(position, spanCount)
                val spanSize = manager.getSpanSizeLookup().getSpanSize(position)
                when (spanIndex) {
                    0 -> // first span item
                        if (spanSize == spanCount) { // if one column layout
                            outRect.set(0, spacing, 0, spacing)
                        } else {
                            outRect.set(0, spacing, spacing, spacing)
                        }

                    // Matches items ending at the last column, e.g. spanCount 3 and spanSize 1
                    // gives index 2. A full-width item also has index 0 and is caught by the first
                    // branch.
                    spanCount - spanSize -> // last span item
                        outRect.set(spacing, spacing, 0, spacing)

                    else -> // all other spans
                        outRect.set(spacing, spacing, spacing, spacing)
                }
            }
        }
    }
}
