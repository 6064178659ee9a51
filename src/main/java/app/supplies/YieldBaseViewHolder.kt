/*
 * Shared base for supply row holders; bind does nothing unless overridden.
 */
package app.supplies

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import j8.YieldItem

abstract class YieldBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: YieldItem) {
    }

}
