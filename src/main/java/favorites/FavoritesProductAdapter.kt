/*
 * Shows favorite products in a RecyclerView and reports taps through intentSubject. Each tap emits
 * the product id together with the item's image view, so the screen can build a shared-element
 * transition. setProducts replaces the whole list and redraws every row. Each bind fills the name,
 * the image and the optional category line, then wires the click.
 */
package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import app.ids.ResourceIds
import com.hp.salescentral.R
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.subjects.PublishSubject

class FavoritesProductAdapter : RecyclerView.Adapter<FavoritesProductAdapter.ProductViewHolder>() {

    /**
     * This is a hot subject, so taps made while nothing is subscribed are lost.
     */
    val intentSubject: PublishSubject<Pair<String, View>> = PublishSubject.create()
    private var products: List<Product> = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorites_product_item, parent, false)
        return ProductViewHolder(view)
    }

    fun setProducts(value: List<Product>) {
        products = value
        // The whole list is invalidated, since no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position], intentSubject)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(product: Product, intentDisplayProduct: PublishSubject<Pair<String, View>>) {
            itemView.findViewById<TextView>(ResourceIds.productNameText).text = product.name
            val image = itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.itemImageFavorites)
            image.load(product.summary)
            itemView.findViewById<TextView>(ResourceIds.productPriceText).apply {
                // With category "Shoes", the line reads the starting-price string, a space, then
                // "Shoes". An empty or null category hides the line with INVISIBLE, which keeps
                // its space in the row.
                if (!product.category.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(ResourceIds.productPriceText).text = itemView.context.getString(R.string.product_starting_price) + " " + product.category
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
            // Reassigned on every bind so that a recycled holder emits its current product.
            itemView.setOnClickListener { emitProductClick(intentDisplayProduct, product, itemView, it) }
        }

        private fun emitProductClick(intentDisplayProduct: PublishSubject<Pair<String, View>>, product: Product, container: View, view: View) {
            intentDisplayProduct.onNext(Pair(product.id, container.findViewById<LoadingImageFrameLayout>(ResourceIds.itemImageFavorites)))
        }

    }
}
