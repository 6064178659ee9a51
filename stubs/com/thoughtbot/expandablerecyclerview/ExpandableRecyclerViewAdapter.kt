// Stand-in for thoughtbot's expandable-recycler-view, which no registry here serves: the adapter
// that flattens groups and the children of the expanded groups into one list of rows.
package com.thoughtbot.expandablerecyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * Every group starts collapsed. Rows are numbered by "flat position": each group's header,
 * followed by its children while it is expanded.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
    private val groups: List<ExpandableGroup<*>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val expandedGroups = mutableSetOf<ExpandableGroup<*>>()

    /** A row: the group index, and the child index within it, or -1 for the group's header. */
    internal class ListPosition(val groupIndex: Int, val childIndex: Int)

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: ExpandableGroup<*>)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int)

    override fun getItemCount(): Int = groups.sumOf { group -> 1 + visibleChildCount(group) }

    override fun getItemViewType(position: Int): Int =
        if (listPosition(position).childIndex < 0) VIEW_TYPE_GROUP else VIEW_TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_GROUP -> onCreateGroupViewHolder(parent, viewType).also { holder ->
                holder.onGroupClick = { flatPosition -> toggleGroup(flatPosition) }
            }
            VIEW_TYPE_CHILD -> onCreateChildViewHolder(parent, viewType)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listPosition = listPosition(position)
        val group = groups[listPosition.groupIndex]
        if (listPosition.childIndex < 0) {
            onBindGroupViewHolder(holder as GVH, position, group)
        } else {
            onBindChildViewHolder(holder as CVH, position, group, listPosition.childIndex)
        }
    }

    /**
     * Expands a collapsed group or collapses an expanded one, given its header's flat position,
     * and returns whether it is now expanded.
     */
    fun toggleGroup(flatPosition: Int): Boolean {
        val listPosition = listPosition(flatPosition)
        require(listPosition.childIndex < 0) { "Row $flatPosition is a child, not a group" }
        val group = groups[listPosition.groupIndex]
        val childCount = group.items.size
        return if (expandedGroups.remove(group)) {
            notifyItemChanged(flatPosition)
            if (childCount > 0) {
                notifyItemRangeRemoved(flatPosition + 1, childCount)
            }
            false
        } else {
            expandedGroups.add(group)
            notifyItemChanged(flatPosition)
            if (childCount > 0) {
                notifyItemRangeInserted(flatPosition + 1, childCount)
            }
            true
        }
    }

    internal fun listPosition(flatPosition: Int): ListPosition {
        var remaining = flatPosition
        groups.forEachIndexed { groupIndex, group ->
            if (remaining == 0) {
                return ListPosition(groupIndex, -1)
            }
            remaining -= 1
            val children = visibleChildCount(group)
            if (remaining < children) {
                return ListPosition(groupIndex, remaining)
            }
            remaining -= children
        }
        throw IndexOutOfBoundsException("No row at $flatPosition of $itemCount")
    }

    private fun visibleChildCount(group: ExpandableGroup<*>): Int =
        if (group in expandedGroups) group.items.size else 0

    private companion object {
        const val VIEW_TYPE_CHILD = 1
        const val VIEW_TYPE_GROUP = 2
    }
}
