/*
 * Shows a list of ChildrenItem rows with name, SKU and capitalized status, plus a price looked up
 * per row when a ProductPriceUseCase2 is supplied. setItems replaces the whole list and rebinds
 * every row. Each bind fills the text fields, wires the optional click callback with the item's
 * id, and starts a PriceOfProductLoader whose callback swaps the progress view for the price text.
 * onViewRecycled calls clearLoader, so the holder's current loader is disposed before the view is
 * reused for another item.
 */
package app.productdescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.ChildrenItem
import app.feedback.PriceOfProductLoader
import app.ids.ResourceIds
import app.text.capitalize
import app.usecase.ProductPriceUseCase2
import com.hp.salescentral.R

/**
 * Both arguments are optional. A null onItemClick leaves rows without a click listener, and a null
 * imageLoader skips the price lookup, so the price views keep whatever visibility the layout gives
 * them.
 */
class ChildrenItemAdapter(
        private val onItemClick: ((String) -> Unit)?,
        private val imageLoader: ProductPriceUseCase2?
) : RecyclerView.Adapter<ChildrenItemAdapter.ChildrenItemViewHolder>() {

    private var items: List<ChildrenItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildrenItemViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.product_description_children_item_item, parent, false)
        return ChildrenItemViewHolder(layout)
    }

    override fun onViewRecycled(holder: ChildrenItemViewHolder) {
        super.onViewRecycled(holder)
        holder.clearLoader()
    }

    /**
     * Keeps the given list by reference without copying it. notifyDataSetChanged then rebinds
     * every visible row, and an empty list shows no rows.
     */
    fun setItems(value: List<ChildrenItem>) {
        items = value
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildrenItemViewHolder, index: Int) {
        holder.bind(items[index], imageLoader, onItemClick)
    }

    override fun getItemCount(): Int = items.size

    class ChildrenItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null until a bind runs with a non-null imageLoader; clearLoader disposes whatever
         * loader it holds.
         */
        private var loader: PriceOfProductLoader? = null

        fun bind(childrenItem: ChildrenItem, imageLoader: ProductPriceUseCase2?, onItemClick: ((String) -> Unit)?) {

            itemView.findViewById<TextView>(ResourceIds.childrenItemName).text = childrenItem.name
            itemView.findViewById<TextView>(ResourceIds.childrenItemSku).text = childrenItem.sku
            itemView.findViewById<TextView>(ResourceIds.childrenItemStatus).text = capitalize(childrenItem.status)

            onItemClick?.let { _ ->

                itemView.setOnClickListener {

                    onItemClick(childrenItem.id)
                }
            }

            imageLoader?.let {

                loader = PriceOfProductLoader(imageLoader)

                // The price is hidden and the spinner shown before the request, so a reused row
                // never shows the previous item's price while the new one loads.
                itemView.findViewById<TextView>(ResourceIds.childrenItemPrice).visibility = View.INVISIBLE
                itemView.findViewById<View>(ResourceIds.childrenItemPriceProgress).visibility = View.VISIBLE

                loader?.loadPrice(childrenItem.id) { priceOfProduct ->

                    itemView.findViewById<View>(ResourceIds.childrenItemPriceProgress).visibility = View.INVISIBLE

                    // A null or zero-length result keeps the price INVISIBLE, which still reserves
                    // its space in the row, so rows stay the same height either way.
                    if (priceOfProduct != null && priceOfProduct.length > 0) {

                        itemView.findViewById<TextView>(ResourceIds.childrenItemPrice).text = priceOfProduct
                        itemView.findViewById<TextView>(ResourceIds.childrenItemPrice).visibility = View.VISIBLE
                    } else {

                        itemView.findViewById<TextView>(ResourceIds.childrenItemPrice).visibility = View.INVISIBLE
                    }
                }
            }
        }

        /**
         * Called from onViewRecycled. The null check means it does nothing for holders that never
         * created a loader.
         */
        fun clearLoader() {

            loader?.dispose()
        }
    }
}
