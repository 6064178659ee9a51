/*
 * Lists favorites in a RecyclerView: a header row summarizes the products, and each following item
 * is either a category or, when supplies exist, one row for the whole supplies list. updateItems
 * builds the items that category rows read through getItem, while the header reads the stored
 * products. Taps are not handled here but pushed into three public PublishSubjects, which keep
 * nothing for subscribers that arrive after a tap.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Category
import app.catalog.Product
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.view.HeaderFooterAdapter
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.subjects.PublishSubject as a_2

class FavoritesAdapter : HeaderFooterAdapter<Any>(hasHeader = true, hasFooter = false) {
    val findAccountId: a_2<Category> = a_2.create()
    /**
     * Emits Unit when the header is tapped while its product list is non-empty.
     */
    val bestDeal: a_2<Unit> = a_2.create()
    val fetchCartContent: a_2<List<AssetDocument>> = a_2.create()

    private var products: List<Product> = listOf()
    private var supplies: List<AssetDocument> = listOf()

    /**
     * Items are all categories followed, only for non-empty supplies, by the supplies list as one
     * single element; for example 3 categories and 2 supplies give 4 items, the fourth being the
     * 2-element list.
     */
    fun updateItems(data: List<Category>, products: List<Product>, supplies: List<AssetDocument>) {
        val itemsList = mutableListOf<Any>().apply {
            addAll(data)
            if (supplies.isNotEmpty()) add(supplies)
        }

        this.products = products
        items = itemsList.toList()

        this.supplies = supplies
    }

    fun setSupplies(supplies: List<AssetDocument>) {
        this.supplies = supplies
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is FavoritesViewHolder.CategoryViewHolder -> holder.bind(getItem(position), findAccountId, fetchCartContent)
            is FavoritesViewHolder.ProductViewHolder -> holder.bindProducts(products, bestDeal)
        }
    }

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? = null

    /**
     * The header uses the product layout and ProductViewHolder, so bindProducts fills it from
     * products rather than from items.
     */
    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.favorites_products_item, parent, false)
        return FavoritesViewHolder.ProductViewHolder(view)
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.favorites_item, parent, false)
        return FavoritesViewHolder.CategoryViewHolder(view)
    }

    abstract class FavoritesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class CategoryViewHolder(view: View) : FavoritesViewHolder(view) {
            fun bind(item: Any, findAccountId: a_2<Category>, fetchCartContent: a_2<List<AssetDocument>>) {
                // Each branch sets the visibility of both the image loader and the type icon,
                // since a recycled holder may last have shown the other kind of item.
                when(item) {
                    is Category -> {
                        // The count is shown in parentheses, for example nbProducts 5 gives (5).
                        itemView.findViewById<TextView>(R.id.favApiSubs).text = "(" + item.nbProducts + ")"
                        itemView.findViewById<TextView>(R.id.favImpression).text = item.name
                        val loader = itemView.findViewById<LoadingImageFrameLayout>(R.id.imageFavorites)
                        loader.visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.favType).visibility = View.GONE
                        loader.load(item.description)

                        itemView.setOnClickListener { findAccountId.onNext(item) }
                    }
                    is List<*> -> {
                        itemView.findViewById<TextView>(R.id.favApiSubs).text = "(" + item.size + ")"
                        itemView.findViewById<TextView>(R.id.favImpression).text = itemView.resources.getString(R.string.hp_supplies)
                        itemView.findViewById<LoadingImageFrameLayout>(R.id.imageFavorites).visibility = View.GONE
                        itemView.findViewById<ImageView>(R.id.favType).visibility = View.VISIBLE

                        // The cast is unchecked; the only List that updateItems puts into items is
                        // the supplies List<AssetDocument>.
                        @Suppress("UNCHECKED_CAST")
                        itemView.setOnClickListener { fetchCartContent.onNext(item as List<AssetDocument>) }
                    }
                }
            }
        }

        class ProductViewHolder(view: View) : FavoritesViewHolder(view) {
            fun bindProducts(products: List<Product>, bestDeal: a_2<Unit>) {
                // Shows the count of all products but loads the image only from the first
                // product's summary, and only when one exists.
                itemView.findViewById<TextView>(R.id.favEventDesc).text = "(" + products.size + ")"
                if (products.isNotEmpty()) {
                    val product = products.first()
                    itemView.findViewById<LoadingImageFrameLayout>(R.id.imageItemFavorites).load(product.summary)
                }

                // The listener captures the list passed at bind time, so after an empty bind a tap
                // emits nothing until the header is bound again.
                itemView.setOnClickListener { if(products.isNotEmpty()) bestDeal.onNext(Unit) }
            }
        }
    }
}
