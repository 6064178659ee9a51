/*
 * Shows a two-column specification comparison for a pair of products in a RecyclerView.
 * setProducts keeps both products and turns the first product's specifications into (id, title)
 * rows. onBindViewHolder looks up each row's id in both products, so a specification that only the
 * second product has gets no row. Item rows show "-" where a product lacks a specification, and
 * their backgrounds alternate; the header holder hides itself.
 */
package compare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import app.catalog2.DetailedSpecification
import app.ids.ResourceIds
import com.hp.salescentral.R
import com.fenbenor.presentation.view.HeaderFooterAdapter

class CompareAdapter : HeaderFooterAdapter<Pair<String, String>>(hasHeader = false, hasFooter = false) {

    private var firstProduct: Product? = null
    private var secondProduct: Product? = null

    /**
     * Replaces both stored products and the whole row list together, so the rows always match the
     * products they are bound against.
     */
    fun setProducts(product1: Product, product2: Product) {
        firstProduct = product1
        secondProduct = product2
        // rows are taken from the first product's specifications
        val items = product1.detailedSpecifications.map { Pair(it.id, it.title) }
        this.items = items
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            BaseViewHolder.HeaderViewHolder(inflater.inflate(R.layout.compare_item_header, parent, false))

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? = null

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            BaseViewHolder.ItemViewHolder(inflater.inflate(R.layout.compare_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseViewHolder.ItemViewHolder -> {
                val item = getItem(position)
                val specId = item.first
                // firstOrNull means that if a product repeats a specification id, only its first
                // entry is shown; the result is null when the product is unset or lacks the id.
                val detail1 = firstProduct?.detailedSpecifications?.firstOrNull { it.id == specId }
                val detail2 = secondProduct?.detailedSpecifications?.firstOrNull { it.id == specId }
                // Prefers the first product's title, then the second's, then the title stored in
                // the row; e.g. detail1 null and detail2 titled "Weight" gives "Weight".
                val title = detail1?.title ?: detail2?.title ?: item.second
                holder.bind(title, detail1, detail2)
            }

            is BaseViewHolder.HeaderViewHolder -> holder.bind(firstProduct, secondProduct)
        }
    }

    sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class ItemViewHolder(view: View) : BaseViewHolder(view) {
            fun bind(title: String, detail1: DetailedSpecification?, detail2: DetailedSpecification?) {
                itemView.findViewById<TextView>(ResourceIds.title_view).text = title
                itemView.findViewById<TextView>(ResourceIds.product1_spec).text = detail1?.description ?: "-"
                itemView.findViewById<TextView>(ResourceIds.product2_spec).text = detail2?.description ?: "-"
                // Even adapter positions get white and odd ones item_background (0 white, 1
                // shaded, 2 white); NO_POSITION (-1) gives -1 % 2 = -1, so it is shaded.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
                        if (adapterPosition % 2 == 0) R.color.white else R.color.item_background))
            }
        }

        class HeaderViewHolder(view: View) : BaseViewHolder(view) {
            fun bind(product1: Product?, product2: Product?) {
                // Both products are ignored; the header view is set to GONE whenever it is bound.
                itemView.visibility = View.GONE
            }
        }
    }
}
