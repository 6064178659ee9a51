package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hp.salescentral.R

/**
 * Views of the yield_item layout, a search result row. modelName and sku are the row's two
 * texts: setting one shows it in its view.
 */
class YieldItemBinding private constructor(
    val root: LinearLayout,
    val yieldItemModelName: TextView,
    val yieldItemSku: TextView
) {

    var modelName: CharSequence?
        get() = yieldItemModelName.text
        set(value) {
            yieldItemModelName.text = value
        }

    var sku: CharSequence?
        get() = yieldItemSku.text
        set(value) {
            yieldItemSku.text = value
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YieldItemBinding {
            val root = inflater.inflate(R.layout.yield_item, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /**
         * Throws when [root] is not a yield_item layout.
         */
        @JvmStatic
        fun bind(root: View): YieldItemBinding = YieldItemBinding(
            root as LinearLayout,
            root.requireView(R.id.yield_item_model_name),
            root.requireView(R.id.yield_item_sku)
        )
    }
}
