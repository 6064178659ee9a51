/*
 * Lists care-pack child items with a name, SKU, colored status, an asynchronously loaded price and
 * a compare checkbox. The adapter owns selectedItemIds and hands the same list to every view
 * holder; a holder reads it to restore its checkbox and to enforce the two-item limit, while
 * changes to the list happen only in the adapter's callback, which then reports the whole list to
 * onSelectionChanged. Each bind starts a price load whose loader the holder disposes when the view
 * is recycled.
 */
package app.productdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ChildrenItem
import app.feedback.PriceOfProductLoader
import app.ids.ResourceIds
import app.text.capitalize
import app.text.parseColorOrDefault
import app.usecase.ProductPriceUseCase2
import com.hp.salescentral.R

class ServiceChildrenAdapter(
    private val priceProvider: ProductPriceUseCase2?,
    private val onSelectionChanged: ((changed: Boolean, selectedItem: List<String>) -> Unit)?
) : RecyclerView.Adapter<ServiceChildrenAdapter.ChildViewHolder>() {

    /**
     * Replaced wholesale by setItems; the selection list is not cleared when the items change.
     */
    private var childrenItems: List<ChildrenItem> = listOf()
    /**
     * Live selection, passed by reference both to holders and to onSelectionChanged.
     */
    private val selectedItemIds: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.product_service_selected_description_children_item_item, parent, false)
        return ChildViewHolder(view)
    }

    /**
     * Stops the holder's price load so that a recycled view does not keep its loader.
     */
    override fun onViewRecycled(holder: ChildViewHolder) {
        super.onViewRecycled(holder)
        holder.dispose()
    }

    fun setItems(items: List<ChildrenItem>) {
        this.childrenItems = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.bind(
            childrenItems[position],
            selectedItemIds,
            priceProvider
        ) { selected: Boolean, id: String ->
            if (selected) {
                selectedItemIds.add(id)
            } else {
                selectedItemIds.remove(id)
            }
            onSelectionChanged?.invoke(true, selectedItemIds)
        }
    }


    override fun getItemCount(): Int {
        return childrenItems.size
    }

    /**
     * One child row; priceLoader holds the loader of the most recent bind so dispose can reach it.
     */
    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var priceLoader: PriceOfProductLoader? = null

        fun bind(
            childrenItem: ChildrenItem,
            selectedItemList: List<String>,
            priceProvider: ProductPriceUseCase2?,
            selectService: (Boolean, String) -> Unit
        ) {
            itemView.findViewById<TextView>(ResourceIds.childName).text = childrenItem.name
            itemView.findViewById<TextView>(ResourceIds.childSku).text = childrenItem.sku
            itemView.findViewById<TextView>(ResourceIds.childStatus).text = childrenItem.status.capitalize()
            // Matches the raw status string, so a status in other casing falls to the cerulean
            // default.
            when (childrenItem.status) {
                "discontinued" -> itemView.findViewById<TextView>(ResourceIds.childStatus).setTextColor("#f4a1b1".parseColorOrDefault())

                "announced" -> itemView.findViewById<TextView>(ResourceIds.childStatus).setTextColor("#53bec1".parseColorOrDefault())

                else -> itemView.findViewById<TextView>(ResourceIds.childStatus).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.cerulean
                    )
                )
            }
            // With no provider the price views are left untouched; otherwise the price is hidden
            // and the spinner shown until DescriptionTextCallback runs.
            priceProvider?.let {
                priceLoader = PriceOfProductLoader(it)
                itemView.findViewById<TextView>(ResourceIds.priceText).visibility = View.INVISIBLE
                itemView.findViewById<View>(ResourceIds.priceLoading).visibility = View.VISIBLE
                priceLoader?.loadPrice(childrenItem.id, DescriptionTextCallback(itemView))
            }

            // Detach the previous item's listener so restoring the checked state does not report it
            itemView.findViewById<CheckBox>(ResourceIds.compareCheckBox).setOnCheckedChangeListener(null)
            // Restores the checked state from the shared list while no listener is attached.
            itemView.findViewById<CheckBox>(ResourceIds.compareCheckBox).isChecked = selectedItemList.contains(childrenItem.id)
            itemView.findViewById<CheckBox>(ResourceIds.compareCheckBox).setOnCheckedChangeListener { button, isChecked ->
                handleCheckChanged(
                    selectedItemList,
                    selectService,
                    childrenItem,
                    itemView,
                    button,
                    isChecked
                )
            }

        }

        /**
         * selectedItemList is the adapter's list, so its size reflects earlier selections,
         * including those from other rows.
         */
        private fun handleCheckChanged(
            selectedItemList: List<String>, selectService: (Boolean, String) -> Unit,
            childrenItem: ChildrenItem,
            view: View,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            if (isChecked) {
                // Example: with ids A and B selected, checking C finds size 2 and unchecks the box
                // again; that uncheck calls this method again with isChecked false, and since C is
                // not in the list nothing is reported.
                if (selectedItemList.size < 2) {//Max of two selected items allowed
                    selectService.invoke(true, childrenItem.id)
                } else {
                    view.findViewById<CheckBox>(ResourceIds.compareCheckBox).isChecked = !isChecked
                }
            } else {
                // Reports an uncheck only for an id that was actually selected, which keeps
                // reverted checks silent.
                if (selectedItemList.contains(childrenItem.id)) {
                    selectService.invoke(false, childrenItem.id)
                }
            }
        }

        fun dispose() {
            priceLoader?.dispose()
        }

        /**
         * Takes the row's view, so the result is written to whichever item that view shows by
         * then.
         */
        private class DescriptionTextCallback(val view: View) : (String?) -> Unit {
            override fun invoke(description: String?) {
                updateDescription(description)
            }

            fun updateDescription(description: String?) {
                view.findViewById<View>(ResourceIds.priceLoading).visibility = View.INVISIBLE
                // A null or empty description leaves the price hidden; in every case the spinner
                // is hidden.
                if (description?.isNotEmpty() == true) {
                    view.findViewById<TextView>(ResourceIds.priceText).text = description
                    view.findViewById<TextView>(ResourceIds.priceText).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(ResourceIds.priceText).visibility = View.INVISIBLE
                }
            }
        }

    }
}
