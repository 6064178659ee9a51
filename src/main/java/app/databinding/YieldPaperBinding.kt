/*
 * Holds the views of one paper supply row, built like the ink row but without its colour list.
 * inflate builds the layout and passes it to bind, which finds the name, sku and number views
 * once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hp.salescentral.R

/**
 * Views of the yield_paper layout, one paper supply row.
 */
class YieldPaperBinding private constructor(
    val root: LinearLayout,
    val yieldPaperName: TextView,
    val yieldPaperSku: TextView,
    val yieldPaperNumber: TextView
) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YieldPaperBinding {
            // Attach false keeps the row, not the parent, as the view bind receives, and a
            // non-null parent still gives it layout params.
            val root = inflater.inflate(R.layout.yield_paper, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Throws when [root] is not a yield_paper layout.
         */
        @JvmStatic
        fun bind(root: View): YieldPaperBinding = YieldPaperBinding(
            root as LinearLayout,
            root.requireView(R.id.yield_paper_name),
            root.requireView(R.id.yield_paper_sku),
            root.requireView(R.id.yield_paper_number)
        )
    }
}
