/*
 * Displays filters as an expandable RecyclerView list in which each group is a filter and each
 * child is a checkable value, built from domain Filter objects through toFilterItems. Group
 * holders show the group title, a comma-joined line of checked values, and an arrow and background
 * that follow the expanded state. That state is stored on the FilterItem, so a reused holder
 * redraws it on rebind. Tapping a value toggles its checkbox, writes the new state into the
 * FilterValueItem and reports the group name, child index and checked state to the click callback.
 * updateData later copies counts and availability from fresh filters onto the same item objects by
 * position and redraws the list, so checked and expanded states survive.
 */
package com.fenbenor.presentation.scenes.filters

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter as MultiCheckExpandableAdapter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import app.filters.color.FilterColorResolver
import java.text.NumberFormat
import kotlinx.android.synthetic.main.filter_item.view.*
import kotlinx.android.synthetic.main.filter_value_item.view.*
import logging.AppLog
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder as MultiCheckGroupViewHolder

/**
 * groupsFilterItem is also handed to the base adapter, so both work on the same item objects,
 * which clicks and updateData then change in place.
 */
class FilterExpandableAdapter(
    private val groupsFilterItem: List<FilterItem>,
    private val showCounts: Boolean = true,
    private val filterType: FilterType = FilterType.PRODUCT,
    private val onFilterValueItemClickListener: (String, Int, Boolean) -> Unit,
) :
    MultiCheckExpandableAdapter<FilterExpandableAdapter.FilterGroupViewHolder, FilterExpandableAdapter.FilterValueViewHolder>(groupsFilterItem) {

    /**
     * selected holds the expanded state written by the group holder's expand and collapse and read
     * back on bind; it starts false, so each group is first drawn collapsed.
     */
    class FilterItem(
        val name: String,
        val valueItems: List<FilterValueItem>,
        var selected: Boolean = false
    ) : MultiCheckExpandableGroup(name, valueItems)

    override fun onCreateChildViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterValueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.filter_value_item, parent, false)
        return FilterValueViewHolder(view)
    }

    override fun onCreateGroupViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.filter_item, parent, false)
        // The holder gets the filter type up front because expand and collapse need the highlight
        // color outside a bind call.
        return FilterGroupViewHolder(view, filterType)
    }

    override fun onBindChildViewHolder(
        holder: FilterValueViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // lastItem is true only for the final child, so with 3 values only index 2 gets the hidden
        // divider. The casts hold because the adapter is built from a List<FilterItem>, whose
        // children are FilterValueItems.
        holder.bindValueItem(
            group.items[childIndex] as FilterValueItem,
            group as FilterItem,
            childIndex,
            showCounts,
            childIndex == group.items.size - 1,
            onFilterValueItemClickListener,
            filterType
        )
    }

    override fun onBindGroupViewHolder(
        holder: FilterGroupViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        holder.bindFilterItem(group as FilterItem)
    }

    /**
     * Mutable state of one filter value: count, enabled and checked change in place on clicks and
     * in updateData, and the next bind shows the new values.
     */
    @SuppressLint("ParcelCreator")
    class FilterValueItem(
        val name: String,
        private val value: String,
        var count: Int,
        var enabled: Boolean,
        var checked: Boolean
    ) : Parcelable {

        /**
         * Fields are written in constructor order, with booleans as 1 or 0; createFromParcel must
         * read them back in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(value)
            parcel.writeInt(count)
            parcel.writeInt(if (enabled) 1 else 0)
            parcel.writeInt(if (checked) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FilterValueItem> {
            override fun createFromParcel(parcel: Parcel): FilterValueItem {
                // The readString()!! calls throw if a name or value was written as null.
                return FilterValueItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FilterValueItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    companion object FilterItemFactory {
        /**
         * Chooses the color that FilterColorResolver gives value rows and expanded group headers.
         */
        enum class FilterType {
            PRODUCT,
            MULTIMEDIA
        }

        /**
         * Each Filter becomes one group with its values mapped in order, isAvailable to enabled
         * and isSelected to checked. The order matters because updateData matches items by index.
         */
        fun List<Filter>.toFilterItems(): List<FilterItem> {
            return map { filter ->
                FilterItem(
                    filter.name,
                    filter.values.map {
                        FilterValueItem(it.name, it.value, it.count, it.isAvailable, it.isSelected)
                    }
                )
            }
        }
    }

    class FilterValueViewHolder(private val view: View) : CheckableChildViewHolder(view) {
            fun bindValueItem(
                item: FilterValueItem,
                parent: FilterItem,
                position: Int,
                showCounts: Boolean,
                lastItem: Boolean,
                onFilterValueItemClickListener: (String, Int, Boolean) -> Unit,
                filterType: FilterType
            ) {
                view.setBackgroundColor(
                    FilterColorResolver.getFilterColor(filterType, view.context)
                )
                // A value that is not enabled keeps its text, but the disabled view no longer
                // fires the click listener.
                view.checked_text_view.apply {
                    this.text = item.name
                    this.isEnabled = item.enabled
                }
                // The safe call skips layouts without a count view. Counts are formatted for the
                // default locale, so 12345 shows as 12,345 in a US locale.
                view.text_view_facet_product_count?.apply {
                    visibility = if (!showCounts) View.GONE else View.VISIBLE
                    text = NumberFormat.getInstance().format(item.count)
                }
                // The listener is replaced on every bind so that it captures this row's item,
                // group and index. The view toggles first, then the model follows it, so tapping
                // an unchecked value reports (group name, index, true).
                view.checked_text_view.setOnClickListener {
                    view.checked_text_view.toggle()
                    if (view.checked_text_view.isChecked != item.checked) {
                        item.checked = view.checked_text_view.isChecked
                    }
                    onFilterValueItemClickListener(
                        parent.name,
                        position,
                        item.checked
                    )
                }
                // Bind pushes the model state into the reused view; without it, a recycled row
                // would keep the checkmark of the value it showed before.
                if (view.checked_text_view.isChecked != item.checked) {
                    view.checked_text_view.isChecked = item.checked
                }
                // Values that are not enabled are removed from the layout (GONE) rather than drawn
                // greyed out.
                view.layout_view_filter_checked_text_view.apply {
                    visibility = if (!item.enabled) View.GONE else View.VISIBLE
                }
                view.divider_filter_checked_text_view.apply {
                    // INVISIBLE keeps the divider's space on the last row, so that row keeps the
                    // same height as the others.
                    visibility = if (lastItem) View.INVISIBLE else View.VISIBLE
                }
            }
    }

    class FilterGroupViewHolder(
        private val view: View,
        private val filterType: FilterType
    ) :
        MultiCheckGroupViewHolder(view) {

        /**
         * Set by bindFilterItem; calling expand or collapse before the first bind would throw,
         * since the property is lateinit.
         */
        private lateinit var filterItem: FilterItem

        /**
         * Recording the state on the item lets bindFilterItem restore the same look when the
         * holder is reused for another group.
         */
        override fun expand() {
            applyExpandedState(true, filterType)
            filterItem.selected = true
        }

        override fun collapse() {
            applyExpandedState(false, filterType)
            filterItem.selected = false
        }

        fun bindFilterItem(item: FilterItem) {
            this.filterItem = item
            view.title_textview_filter_item_expand.text = item.title
            @Suppress("UNCHECKED_CAST")
            val valueItems = item.items as List<FilterValueItem>
            val itemValues = joinSelectedNames(valueItems)
            // With checked values, a second line lists them (Red and Blue checked gives "Red,
            // Blue") and the title turns bold with a check icon. With none, the line is hidden and
            // the title goes back to normal with no icon, which a reused holder needs.
            if (itemValues != null) {
                val selectedTextView = view.findViewById<TextView>(R.id.values_textview_filter_item_expand)
                selectedTextView.visibility = View.VISIBLE
                selectedTextView.text = itemValues
                val filterItemTitleTextView =
                    view.findViewById<TextView>(R.id.title_textview_filter_item_expand)
                filterItemTitleTextView.setTypeface(null, Typeface.BOLD)
                filterItemTitleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_action_check, 0
                )
            } else {
                view.findViewById<TextView>(R.id.values_textview_filter_item_expand).visibility = View.GONE
                val filterItemTitleTextView =
                    view.findViewById<TextView>(R.id.title_textview_filter_item_expand)
                filterItemTitleTextView.setTypeface(null, Typeface.NORMAL)
                filterItemTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Redraws the arrow and background from the selected flag that expand and collapse
            // last recorded.
            applyExpandedState(item.selected, filterType)
        }

        // Comma-separated names of the checked values, or null when none is checked
        private fun joinSelectedNames(list: List<FilterValueItem>): String? {
            var values = ""
            for (item in list) {
                if (item.checked) {
                    // ", " goes only between entries, so a single checked value yields just its
                    // name.
                    if (values.isNotEmpty()) {
                        values += ", " + item.name
                    } else {
                        values = item.name
                    }
                }
            }
            if (values.isEmpty()) {
                return null
            }
            return values
        }

        /**
         * Expanded turns the arrow 180 degrees, hides the divider and uses the type's filter
         * color. Collapsed sets the arrow to 0 degrees, shows the divider and uses a white
         * background.
         */
        private fun applyExpandedState(expanded: Boolean, filterType: FilterType) {
            view.findViewById<ImageView>(R.id.arrow_imageview_filter_item_expand).rotation =
                if (expanded) 180f else 0f
            view.findViewById<View>(R.id.divider_view_filter_item_expand).visibility =
                if (expanded) View.GONE else View.VISIBLE

            val backgroundColor = when (expanded) {
                true -> {
                    FilterColorResolver.getFilterColor(filterType, view.context)
                }
                false -> {
                    ContextCompat.getColor(view.context, R.color.white)
                }
            }
            view.setBackgroundColor(backgroundColor)
        }
    }

    // Copies availability and counts of the new filters onto the items already shown
    fun updateData(newFilters: MutableList<Filter>) {
        AppLog.log("updateData: $newFilters")
        val newFilterItems = newFilters.toFilterItems()
        // Matching is by position: group i, value j of the new list updates group i, value j
        // already shown. The new list must not have more groups than the shown one, because
        // groupsFilterItem is indexed directly; extra values within a group are skipped by
        // getOrNull. Names and checked states stay untouched, so user selections survive a count
        // refresh.
        newFilterItems.forEachIndexed { groupPosition, group ->
            group.valueItems.forEachIndexed { itemPosition, item ->
                val existingItem = groupsFilterItem[groupPosition].valueItems.getOrNull(itemPosition)
                if (existingItem != null && (item.enabled != existingItem.enabled || item.count != existingItem.count)) {
                    existingItem.enabled = item.enabled
                    existingItem.count = item.count
                }
            }
        }
        // The whole list is redrawn because any group may have changed counts or hidden values.
        notifyDataSetChanged()
    }
}
