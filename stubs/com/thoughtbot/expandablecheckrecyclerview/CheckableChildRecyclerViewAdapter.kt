// Stand-in for thoughtbot's expandable-check-recycler-view, which no registry here serves: the
// expandable adapter whose child rows check and uncheck, keeping the state in their group.
package com.thoughtbot.expandablecheckrecyclerview

import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

abstract class CheckableChildRecyclerViewAdapter<GVH : GroupViewHolder, CCVH : CheckableChildViewHolder>(
    private val checkGroups: List<MultiCheckExpandableGroup>
) : ExpandableRecyclerViewAdapter<GVH, CCVH>(checkGroups) {

    /**
     * A child row shows its group's stored state before the subclass binds it, and each click is
     * written back to the group.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listPosition = listPosition(position)
        if (listPosition.childIndex >= 0) {
            val group = checkGroups[listPosition.groupIndex]
            val childIndex = listPosition.childIndex
            (holder as CheckableChildViewHolder).bindCheckState(group.isChildChecked(childIndex)) { checked ->
                group.onChildClicked(childIndex, checked)
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
