/*
 * Holds the views of one ink supply row. inflate builds the layout and hands it to bind, which
 * looks up each child view once so callers reach them as fields instead of searching by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R

/**
 * Views of the yield_ink layout, one ink supply row.
 */
class YieldInkBinding private constructor(
    val root: LinearLayout,
    val yieldInkName: TextView,
    val yieldInkSku: TextView,
    val yieldInkNumber: TextView,
    val yieldInkColors: RecyclerView,
    val yieldInkShowPrinter: TextView
) {

    companion object {
        /**
         * Lets Java code call inflate and bind on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YieldInkBinding {
            // Inflating with attach set to false still lets a non-null parent supply layout
            // params, and the returned view is the row itself, not the parent.
            val root = inflater.inflate(R.layout.yield_ink, parent, false)
            if (attachToParent) {
                // With a null parent, a request to attach is dropped without error.
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Throws when [root] is not a yield_ink layout.
         */
        @JvmStatic
        fun bind(root: View): YieldInkBinding = YieldInkBinding(
            root as LinearLayout,
            root.requireView(R.id.yield_ink_name),
            root.requireView(R.id.yield_ink_sku),
            root.requireView(R.id.yield_ink_number),
            root.requireView(R.id.yield_ink_colors),
            root.requireView(R.id.yield_ink_show_printer)
        )
    }
}
