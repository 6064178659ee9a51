// Stand-in for thoughtbot's expandable-check-recycler-view, which no registry here serves: the view
// holder of a child row that a click checks or unchecks.
package com.thoughtbot.expandablecheckrecyclerview.viewholders

import android.view.View
import android.widget.Checkable
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

/**
 * A click on the row flips its checked state and reports it; a row view that is [Checkable] shows
 * the state too.
 */
open class CheckableChildViewHolder(itemView: View) : ChildViewHolder(itemView), View.OnClickListener {

    private var checked = false
    private var onCheckChanged: ((Boolean) -> Unit)? = null

    init {
        itemView.setOnClickListener(this)
    }

    internal fun bindCheckState(checked: Boolean, onCheckChanged: (Boolean) -> Unit) {
        this.onCheckChanged = onCheckChanged
        showChecked(checked)
    }

    override fun onClick(view: View) {
        showChecked(!checked)
        onCheckChanged?.invoke(checked)
    }

    private fun showChecked(checked: Boolean) {
        this.checked = checked
        (itemView as? Checkable)?.isChecked = checked
    }
}
