/*
 * Feeds a RecyclerView menu from a list of icon and label pairs, splitting rows by index into
 * three view types: the first five rows are selectable icon rows, the next two are icon rows, and
 * the rest are text-only. onCreateViewHolder picks one of three layouts for each type, using a
 * separate guest set when guest is true, and onBindViewHolder routes each holder to its own bind.
 * The adapter holds the selected index; setSelectedPosition updates it and redraws every row, so
 * the bold style moves to the new row. Every row reports a tap by calling itemClick with the
 * position it was bound at.
 */
package app.home

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResourceIds
import com.hp.salescentral.R

/**
 * guest picks the guest layouts and view ids for every holder this adapter creates.
 * selectedPosition is the index drawn bold, and only setSelectedPosition changes it after
 * construction.
 */
class NavigationMenuAdapter(
    private val guest: Boolean,
    data: List<Pair<Drawable?, String>>,
    private var selectedPosition: Int,
    private val itemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<NavigationMenuAdapter.MenuViewHolder>() {

    private val items = data

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type comes from the index alone, not from the item. For example, position 4 gives
     * SELECTABLE_ICON_TEXT, positions 5 and 6 give ICON_TEXT, and 7 onward give TEXT, so the
     * list's order must match this split.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 5) {
            MenuViewTypes.SELECTABLE_ICON_TEXT
        } else if (position < 7) {
            MenuViewTypes.ICON_TEXT
        } else {
            MenuViewTypes.TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView. The
        // guest flag fixed at construction decides the layout for every holder of a type.
        val holder = when(viewType) {
            MenuViewTypes.SELECTABLE_ICON_TEXT -> {
                val view = inflater.inflate(
                    if (guest) R.layout.navigation_menu_item_guest_1 else R.layout.navigation_menu_item_1,
                    parent,
                    false
                )
                SelectableIconViewHolder(view, guest)
            }

            MenuViewTypes.ICON_TEXT -> {
                val view = inflater.inflate(
                    if (guest) R.layout.navigation_menu_item_guest_2 else R.layout.navigation_menu_item_2,
                    parent,
                    false
                )
                IconItemViewHolder(view, guest)
            }

            else -> {
                val view = inflater.inflate(
                    if (guest) R.layout.navigation_menu_item_guest_3 else R.layout.navigation_menu_item_3,
                    parent,
                    false
                )
                TextItemViewHolder(view, guest)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        when(holder) {
            is SelectableIconViewHolder -> {
                // Only this holder type gets selection state, which is worked out again on each
                // bind by comparing the position with selectedPosition.
                holder.bind(items[position], position, selectedPosition == position, itemClick)
            }

            is IconItemViewHolder -> {
                holder.bind(items[position], position, itemClick)
            }

            is TextItemViewHolder -> {
                // Text rows bind only the label, so the pair's drawable is unused here.
                holder.bind(items[position].second, position, itemClick)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is used because both the old and the new selected rows must bind again to
        // swap their bold and normal styles.
        notifyDataSetChanged()
    }

    /**
     * This shared base lets onCreateViewHolder return any of the three holders, and lets
     * onBindViewHolder dispatch on the concrete type.
     */
    abstract class MenuViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    }

    class SelectableIconViewHolder(
        itemView: View,
        private val guest: Boolean
    ) : MenuViewHolder(itemView) {

        fun bind(value: Pair<Drawable?, String>, position: Int, isSelected: Boolean, itemClick: (position: Int) -> Unit) {
            if (guest) {
                // A null drawable clears whatever the ImageView held before.
                itemView.findViewById<ImageView>(ResourceIds.guestSelectableIcon).setImageDrawable(value.first)
                itemView.findViewById<TextView>(ResourceIds.guestSelectableLabel).text = value.second
                // The typeface is set in both branches because a recycled view keeps whatever
                // style its previous bind gave it.
                if (isSelected) {
                    itemView.findViewById<TextView>(ResourceIds.guestSelectableLabel).setTypeface(null, Typeface.BOLD)
                } else {
                    itemView.findViewById<TextView>(ResourceIds.guestSelectableLabel).setTypeface(null, Typeface.NORMAL)
                }
            } else {
                itemView.findViewById<ImageView>(ResourceIds.selectableIcon).setImageDrawable(value.first)
                itemView.findViewById<TextView>(ResourceIds.selectableLabel).text = value.second
                if (isSelected) {
                    itemView.findViewById<TextView>(ResourceIds.selectableLabel).setTypeface(null, Typeface.BOLD)
                } else {
                    itemView.findViewById<TextView>(ResourceIds.selectableLabel).setTypeface(null, Typeface.NORMAL)
                }
            }

            // The listener is replaced on every bind and captures that bind's position, so a
            // recycled view reports the position it was last bound to.
            itemView.setOnClickListener { v ->
                dispatchClick(itemClick, position, v)
            }
        }

        private fun dispatchClick(itemClick: (position: Int) -> Unit, position: Int, v: View?) {
            itemClick(position)
        }


    }

    class IconItemViewHolder(
        itemView: View,
        private val guest: Boolean
    ) : MenuViewHolder(itemView) {

        fun bind(value: Pair<Drawable?, String>, position: Int, itemClick: (position: Int) -> Unit) {
            if (guest) {
                // Unlike the selectable row, a null drawable here leaves the ImageView as it was
                // instead of clearing it.
                value.first?.let { itemView.findViewById<ImageView>(ResourceIds.guestIcon).setImageDrawable(it) }
                itemView.findViewById<TextView>(ResourceIds.guestIconLabel).text = value.second
            } else {
                value.first?.let { itemView.findViewById<ImageView>(ResourceIds.menuIcon).setImageDrawable(it) }
                itemView.findViewById<TextView>(ResourceIds.menuIconLabel).text = value.second
            }

            itemView.setOnClickListener { v ->
                dispatchClick(itemClick, position, v)
            }
        }

        private fun dispatchClick(itemClick: (position: Int) -> Unit, position: Int, v: View?) {
            itemClick(position)
        }
    }

    class TextItemViewHolder(
        itemView: View,
        private val guest: Boolean
    ) : MenuViewHolder(itemView) {

        fun bind(value: String, position: Int, itemClick: (position: Int) -> Unit) {
            if (guest) {
                itemView.findViewById<TextView>(ResourceIds.guestTextLabel).text = value
            } else {
                itemView.findViewById<TextView>(ResourceIds.textLabel).text = value
            }

            itemView.setOnClickListener { v ->
                dispatchClick(itemClick, position, v)
            }
        }

        private fun dispatchClick(itemClick: (position: Int) -> Unit, position: Int, v: View?) {
            itemClick(position)
        }

    }

    /**
     * Naming the companion lets the when branches refer to MenuViewTypes constants. Being private,
     * they are visible only inside this adapter.
     */
    companion object MenuViewTypes {
        private const val SELECTABLE_ICON_TEXT = 0
        private const val ICON_TEXT = 1
        private const val TEXT = 2
    }

}
