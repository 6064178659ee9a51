package app.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.Sku
import app.ids.ResourceIds
import com.hp.salescentral.R

/**
 * Adapter for products' SKU items in search results.
 * @constructor Creates an instance of the adapter.
 * @param openSkuCallBack The callback to use when a product's SKU is opened.
 */
class SearchSkuAdapter(
    private val openSkuCallBack: (String) -> Unit
) :
    RecyclerView.Adapter<SearchSkuAdapter.SkuViewHolder>() {
    /**
     * Replaced as a whole by setSkus. An empty list gives zero rows.
     */
    private var skus: List<Sku> = listOf();

    /**
     * The internal product SKU view holder.
     * @constructor Instantiates an instance of the view holder.
     */
    class SkuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to a SKU item in the view.
         * @param item The SKU item.
         * @param openSkuCallBack The callback to use when the SKU is opened.
         */
        fun bind(item: Sku, openSkuCallBack: (String) -> Unit) {
            // Every visibility is set on each bind, so a recycled row never keeps a state from its
            // previous item.
            itemView.findViewById<TextView>(ResourceIds.skuPrice).apply {
                visibility = TextView.VISIBLE
                text = item.price
            }
            itemView.findViewById<View>(ResourceIds.skuExtraView).visibility = View.GONE
            itemView.findViewById<CheckBox>(ResourceIds.skuCheckBox).visibility = View.GONE
            itemView.findViewById<TextView>(ResourceIds.skuName).text = item.name
            itemView.findViewById<TextView>(ResourceIds.skuCode).text = item.sku
            // The listener is set again on each bind, so a recycled row reports its current item.
            // It passes item.id, not the SKU code shown in skuCode.
            itemView.setOnClickListener {
                openSkuCallBack(item.id)
            }
        }
    }

    /**
     * Sets the products' SKUs to display.
     */
    fun setSkus(value: List<Sku>) {
        skus = value
        // Every row is rebound, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    /**
     * Creates a view holder for the adapter.
     * @param parent The view group holding the RecyclerView.
     * @param viewType The view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.downloaded_sku_item, parent, false)
        return SkuViewHolder(view)
    }

    /**
     * Gets the number of product SKUs shown.
     */
    override fun getItemCount(): Int {
        return skus.size
    }

    /**
     * Binds the view holder to its SKU item.
     * @param holder The SKU view holder.
     * @param position The SKU item position.
     */
    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        // Positions map directly to skus indices. This adapter has no header row.
        holder.bind(skus[position], openSkuCallBack)
    }
}
