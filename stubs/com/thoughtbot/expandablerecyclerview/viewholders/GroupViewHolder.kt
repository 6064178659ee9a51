// Stand-in for thoughtbot's expandable-recycler-view, which no registry here serves: the view
// holder of a group header. A click on the header expands or collapses its group.
package com.thoughtbot.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /** Given the header's flat position, toggles the group and returns whether it is now expanded. */
    internal var onGroupClick: ((Int) -> Boolean)? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val toggle = onGroupClick ?: return
        val position = bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (toggle(position)) {
            expand()
        } else {
            collapse()
        }
    }

    /** Called after a click has expanded the group. */
    abstract fun expand()

    /** Called after a click has collapsed the group. */
    abstract fun collapse()
}
