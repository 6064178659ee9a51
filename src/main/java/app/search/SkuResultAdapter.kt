/*
 * Shows the SKUs of a search result in a RecyclerView. Each row has a title, a part number, an
 * asynchronously loaded price, and either a cart icon or a compare checkbox. onBindViewHolder
 * passes the adapter's shared price map to the holder's bind, along with a callback that writes
 * loaded prices back into that map; bind starts a SkuPriceLoader, and onViewRecycled disposes it.
 * Compare state comes from a pair of SKU ids fixed at construction, and checkbox taps are reported
 * through compareSelected. setItems replaces the list and redraws all rows.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.Sku
import app.feedback.AnalyticsTracker
import app.feedback.SkuPriceLoader
import app.usecase.SearchUseCase
import com.hp.salescentral.R

/**
 *  Adapter listing the SKUs of a search result tab
 *
 */
class SkuResultAdapter(private val getSkuPrice: SearchUseCase,
                       private val isCompareEnabled: Boolean,
                       private val analytics: AnalyticsTracker?,
                       private val isCompareSelectable:Pair<String, String>,
                       private val compareSelected:(Pair<Boolean, String>) -> Unit,
                       private val openSkuCallBack: (String) -> Unit
) : RecyclerView.Adapter<SkuResultAdapter.SkuViewHolder>() {

    /**
     * The current rows, replaced as a whole by setItems.
     */
    private var items = listOf<Sku>()
    /**
     * Prices keyed by SKU id. All holders share this map; it is handed to each SkuPriceLoader and
     * filled by the callback that onBindViewHolder supplies.
     */
    private val skuPriceMap = HashMap<String, String>()

    /**
     * Keeps the loader from its latest bind so that recycle can dispose it.
     */
    class SkuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var priceLoader: SkuPriceLoader? = null
        fun bind(item: Sku, analytics : AnalyticsTracker?, isCompareEnabled: Boolean, compareProduct: Pair<String, String>,
                 openSkuCallBack: (String) -> Unit, getSkuPrice: SearchUseCase, hashSkuPrice: HashMap<String, String>, compareSelected: (Pair<Boolean, String>)-> Unit, skuPriceUpdated: (Pair<String, String>) -> Unit) {

            val itemView = itemView
            // Until a price arrives, the price text is hidden and the progress bar is shown;
            // onPriceChanged reverses this.
            itemView.findViewById<TextView>(R.id.left_fragment_home_more_sku_price).visibility = View.INVISIBLE
            itemView.findViewById<View>(R.id.loadingSkuPriceBarLeftNav).visibility = View.VISIBLE

            val cartImage = itemView.findViewById<ImageView>(R.id.addToCart)
            // INVISIBLE rather than GONE keeps the cart icon's space in the layout when compare
            // mode hides it.
            cartImage.visibility = if (!isCompareEnabled) View.VISIBLE else View.INVISIBLE

            val compareSkuCheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
            compareSkuCheckBox.visibility = if (isCompareEnabled) View.VISIBLE else View.GONE
            // The checkbox is enabled when the item is one of the compared ids or when either slot
            // is empty. For example, ("a","b") disables every row except a and b, while ("a","")
            // enables all rows.
            compareSkuCheckBox.isEnabled = compareProduct.toList().contains(
                item.id
            ) || compareProduct.first.isEmpty() || compareProduct.second.isEmpty()

            priceLoader = SkuPriceLoader(getSkuPrice).apply{
                loadSkuPrice(
                item.id,
                hashSkuPrice,
                object : (String) -> Unit {
                    override fun invoke(price: String) {
                        onPriceChanged(price)
                    }

                    fun onPriceChanged(price: String) {
                        itemView.findViewById<View>(R.id.loadingSkuPriceBarLeftNav).visibility =
                            View.INVISIBLE
                        // An empty price hides the text and leaves the shared map untouched; a
                        // non-empty price is stored through skuPriceUpdated and then shown.
                        if (price.isNotEmpty()) {
                            skuPriceUpdated(item.id to price)
                            val skuPriceTextView =
                                itemView.findViewById<TextView>(R.id.left_fragment_home_more_sku_price)

                            skuPriceTextView.text = price
                            skuPriceTextView.visibility = View.VISIBLE
                        } else {
                            itemView.findViewById<TextView>(R.id.left_fragment_home_more_sku_price).visibility =
                                View.INVISIBLE
                        }
                    }
                }
                )
            }

            itemView.findViewById<TextView>(R.id.left_fragment_home_more_sku_title).text = item.name
            itemView.findViewById<TextView>(R.id.left_fragment_home_more_sku_part_number).text = item.sku

            // A tap anywhere on the row opens the SKU by its id.
            itemView.setOnClickListener {
                openSkuCallBack(item.id)
            }

            // Detach the listener of a previous bind so setting the state does not fire it
            compareSkuCheckBox.setOnCheckedChangeListener(null)
            compareSkuCheckBox.isChecked =  compareProduct.toList().contains(
                item.id
            )
            compareSkuCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked && analytics != null) {
                    val message = Bundle()
                    message.putString("item_name", item.name)
                    message.putString("item_id", item.id)
                    analytics.logEventWithBundle(message, "product_compared")
                }
                // Revert the user's change; the checked state is set from compareProduct on bind
                compareSkuCheckBox!!.toggle()

                // Reports the requested state and the SKU id; the caller decides what the compare
                // pair becomes.
                compareSelected(Pair(isChecked, item.id))
            }

        }

        // Called from onViewRecycled so that a loader does not outlive its row's binding.
        fun recycle() {
            priceLoader?.dispose()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_result_sku_item, parent, false)
        return SkuViewHolder(view)
    }

    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
         // The trailing lambda stores each loaded price in skuPriceMap, so any later bind of the
         // same SKU receives it through hashSkuPrice.
         holder.bind(
             items[position],
             analytics,
             isCompareEnabled,
             isCompareSelectable,
             openSkuCallBack,
             getSkuPrice,
             skuPriceMap, compareSelected
         ) { (sku, price) -> skuPriceMap[sku] = price }
    }

    override fun onViewRecycled(holder: SkuViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * notifyDataSetChanged rebinds every row with no diffing, so each visible row starts a new
     * price load.
     */
    fun setItems(value: List<Sku>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size


}
