/*
 * Shows two products side by side in a list: a header row with each product's name, id and
 * category, then one row per specification field with both products' values. setProducts stores
 * the pair and replaces the items with a fixed list of pairs, each a field id and a fallback
 * label. Binding then looks each field id up in both products' detailed specifications. Until the
 * products are set, the header is hidden and every value shows as a dash.
 */
package compare2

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

class CompareAdapter : HeaderFooterAdapter<Pair<String, String>>(true, false) {

    /**
     * Both are null until setProducts runs. Every row reads them while binding, so they are set
     * together with the items.
     */
    private var firstProduct: Product? = null
    private var secondProduct: Product? = null

    fun setProducts(product1: Product, product2: Product) {
        firstProduct = product1
        secondProduct = product2

        // The rows and their order are fixed and do not depend on the products. Each pair holds a
        // field id, matched against DetailedSpecification.id, and a label used when neither
        // product has that field. All eight rows therefore appear even when a product lacks some
        // of the fields.
        items = (
                listOf(
                        "filter_supptype_cp_01" to "Support type",
                        "filter_term_cp" to "Duration",
                        "facet_resptime" to "Response time",
                        "filter_coverage_cp" to "Coverage window",
                        "service_method_cp" to "Service method",
                        "carepack_type_cp" to "Warranty coverage",
                        "filter_supptype_cp_05" to  "Additional support option",
                        "place_of_service_cp" to "Place of service"
                )
        )
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.compare_item_header, parent, false)
        return CompareViewHolder.HeaderHolder(view)
    }

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? = null

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.compare_item, parent, false)
        return CompareViewHolder.SpecRowHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CompareViewHolder.SpecRowHolder) {
            val item = getItem(position)
            val field = item.first
            val defaultTitle = item.second

            // firstOrNull takes the first spec with a matching id, so a duplicate id later in a
            // product's list is ignored. A missing product or a missing spec gives null.
            val firstSpecification = firstProduct?.detailedSpecifications?.firstOrNull { it.id == field }
            val secondSpecification = secondProduct?.detailedSpecifications?.firstOrNull { it.id == field }
            // Prefer a specification title from either product, else the default label
            val title = firstSpecification?.title ?: secondSpecification?.title ?: defaultTitle

            // Example: for field facet_resptime, if only the second product has it, the title
            // comes from the second spec and the first column shows a dash.
            holder.bind(title, firstSpecification, secondSpecification)
        } else if (holder is CompareViewHolder.HeaderHolder) {
            holder.bind(firstProduct, secondProduct)
        }
    }

    sealed class CompareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class HeaderHolder(view: View) : CompareViewHolder(view) {
            fun bind(firstProduct: Product?, secondProduct: Product?) {
                // The header is filled only when both products are present; otherwise the whole
                // row is set to GONE.
                if (firstProduct != null && secondProduct != null) {
                    itemView.findViewById<TextView>(ResourceIds.firstProductName).text = firstProduct.name
                    itemView.findViewById<TextView>(ResourceIds.firstProductId).text = firstProduct.id
                    // Products coming from ComparePresenter have their price copied into category,
                    // so this column shows the price.
                    itemView.findViewById<TextView>(ResourceIds.firstProductCategory).text = firstProduct.category
                    itemView.findViewById<TextView>(ResourceIds.secondProductName).text = secondProduct.name
                    itemView.findViewById<TextView>(ResourceIds.secondProductId).text = secondProduct.id
                    itemView.findViewById<TextView>(ResourceIds.secondProductCategory).text = secondProduct.category
                    itemView.visibility = View.VISIBLE
                } else {
                    itemView.visibility = View.GONE
                }
            }
        }

        class SpecRowHolder(view: View) : CompareViewHolder(view) {
            fun bind(specification: String, firstSpec: DetailedSpecification?, secondSpec: DetailedSpecification?) {
                itemView.findViewById<TextView>(ResourceIds.specificationTitle).text = specification
                // A missing spec, or one with a null description, shows as a dash.
                itemView.findViewById<TextView>(ResourceIds.firstSpecificationValue).text = firstSpec?.description ?: "-"
                itemView.findViewById<TextView>(ResourceIds.secondSpecificationValue).text = secondSpec?.description ?: "-"
                // Row colour alternates by adapter position: even positions are white and odd ones
                // get item_background, so position 3 is shaded and position 4 is not.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
                        if (adapterPosition % 2 == 0) R.color.white else R.color.item_background))
            }
        }
    }

}
