/*
 * Shows a list of products in a RecyclerView, with a header row on top, product rows in the middle
 * and a loading footer at the end, and passes row actions back to the code that owns it. The
 * adapter keeps state that all rows share: which products are expanded, price text stored by
 * product id, the compare toggle and the two products chosen for comparison. Each bind hands a row
 * this state plus callbacks. The callbacks change the adapter's fields, and compare changes call
 * notifyDataSetChanged so every row redraws its selection. Taps on a product or on the filter link
 * go out through two PublishSubjects that callers subscribe to.
 */
package app.category

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Product
import app.feedback.AnalyticsTracker
import app.feedback.ProductPriceLoader
import app.ids.ResourceIds
import app.search.SkuResultAdapter
import app.text.createVerticalDivider
import app.text.removeUnderline
import app.text.underline
import app.usecase.ProductWithPriceUseCase
import app.usecase.SearchUseCase
import com.hp.salescentral.R
import com.fenbenor.presentation.view.HeaderFooterAdapter
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import io.reactivex.subjects.PublishSubject as a_2

/**
 * [HeaderFooterAdapter] to display the list of [Product]
 */

class ProductListAdapter(
    private val getProductWithPrice: ProductWithPriceUseCase,
    private val getSkuPrice: SearchUseCase,
    private val categoryId: String,
    private val showPrices: Boolean,
    private val showRatings: Boolean,
    private val tracker: AnalyticsTracker,
    private val buttonCompareSelected: (Boolean) -> Unit,
    private val  compareSelected: (Pair<Pair<String,String>,Pair<String,String>>)->Unit

) : HeaderFooterAdapter<Product>(true, true) {

    /**
     * Only the header reads this; setProducts updates it together with productCount.
     */
    private var hasFilters = false
    /**
     * Flipped by the header's compare tap, then passed to every product row so its SKU list can
     * offer compare selection.
     */
    private var compareToggled: Boolean = false
    private var productCount: Int = 0
    /**
     * Price text stored by product id, filled by the row callback once a load returns a category,
     * and handed to every later price load.
     */
    private val hashProductPrice: HashMap<String, String> = hashMapOf<String, String>()
    /**
     * An empty id marks a free slot. Selecting fills the first slot before the second, and
     * deselecting clears only one slot.
     */
    var comparedProducts: Pair<Pair<String, String>, Pair<String, String>> =
        Pair(Pair("", ""), Pair("", "")) // Pair of Pair of (product_id, brand)


    /**
     * Ids of rows whose SKU list is open, kept here so expansion survives view recycling. The add
     * and remove guards keep each id at most once.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Footer spinner state. It is visible until setShowMore(false) is called.
     */
    private var showMore: Boolean = true


    /**
     * Stops the row's current price loader before its view is reused for another product.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is ProductViewHolder -> {
                holder.recycle()
            }
        }
    }


    /**
     * productCount is the total shown in the header and is passed separately, so it need not equal
     * data.size.
     */
    fun setProducts(data: List<Product>,hasFilters:Boolean, productCount:Int) {
        this.hasFilters = hasFilters
        this.productCount = productCount
        items = data
    }

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
        // Assumes the footer is the last adapter position, so only that row is redrawn.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Emits a product id together with the row's image view, from either a row tap or a SKU tap.
     */
    val intentDisplayProduct: a_2<Pair<String, View>> = a_2.create()
    val intentDisplayFilter: a_2<Unit> = a_2.create()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                // Every bind passes the shared state and three callbacks: compare selection,
                // expand changes and price updates.
                val product = getItem(position)
                holder.bind(product,
                    selectedIds.contains(product.id),
                    intentDisplayProduct,
                    compareToggled,
                    comparedProducts,
                    getProductWithPrice,
                    getSkuPrice,
                    hashProductPrice,
                    tracker,
                    { compareProduct ->
                        this.comparedProducts = compareProduct
                        // Every row's SKU list shows the current comparison, so all rows are
                        // rebound after the new pair is stored and reported.
                        compareSelected(compareProduct)
                        notifyDataSetChanged()

                    },
                    { isExpanded, id ->
                        if (isExpanded) {
                            // Only the id is recorded here. The row has already changed its own
                            // visibility.
                            if (!selectedIds.contains(id)) selectedIds.add(id)
                        } else {
                            if (selectedIds.contains(id)) selectedIds.remove(id)
                        }
                    },
                    { priceCategoryUpdated ->
                        hashProductPrice.put(priceCategoryUpdated.first, priceCategoryUpdated.second)
                    })


            }
            is HeaderViewHolder -> holder.bind(categoryId,
                showPrices,
                showRatings,
                hasFilters,
                compareToggled,
                productCount,intentDisplayFilter,{
                // The toggle is reported to the owner, then all rows rebind so product rows turn
                // compare selection on or off.
                compareToggled = !compareToggled
                buttonCompareSelected(compareToggled)
                notifyDataSetChanged()
            })
            is ShowMoreViewHolder -> holder.setLoading(showMore)
        }
    }

    override fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ShowMoreViewHolder(inflater.inflate(R.layout.show_more_item, parent, false))
    }

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(inflater.inflate(R.layout.product_item_header, parent, false))
    }

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ProductViewHolder(inflater.inflate(R.layout.product_item, parent, false))
    }



    sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * [RecyclerView.ViewHolder] for loading more items
     */
    class ShowMoreViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * GONE rather than INVISIBLE, so the footer takes no space while loading is off.
         */
        fun setLoading(loading: Boolean) {
            itemView.findViewById<ContentLoadingProgressBar>(ResourceIds.progressShowMore).visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    class HeaderViewHolder(view: View) : BaseViewHolder(view) {

        fun bind(
            categoryId: String,
            showPrices: Boolean,
            showRatings: Boolean,
            hasFilters: Boolean,
            compareToggled: Boolean,
            productCount: Int,
            intentDisplayFilter: a_2<Unit>,
            clickOnCompare: () -> Unit
        ) {
            // A count of 0 or 1 uses nb_product, and 2 or more uses nb_products. The count is the
            // format argument in both cases.
            itemView.findViewById<TextView>(ResourceIds.textProductCount).text =
                itemView.context.getString(if (productCount > 1) R.string.nb_products else R.string.nb_product, productCount)
            // The compare link appears only when categoryId equals this one literal id. Every
            // other category hides it.
            itemView.findViewById<TextView>(ResourceIds.textCompare).visibility = if (categoryId == "382087") View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(ResourceIds.textCompare).apply {
                // Bold and underlined marks the compare mode as active. Both are reset when it is
                // off, since header views are reused.
                setTypeface(null, if (compareToggled) Typeface.BOLD else Typeface.NORMAL)
                if (compareToggled) underline() else removeUnderline()

            }


            // The filter link is visible only when neither prices nor ratings are shown.
            itemView.findViewById<TextView>(ResourceIds.textFilter).visibility = if (showPrices || showRatings) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(ResourceIds.textFilter).apply {
                setTypeface(null, if (hasFilters) Typeface.BOLD else Typeface.NORMAL)
                if (hasFilters) underline() else removeUnderline()
            }


            // Listeners are set again on each bind so they use the current subject and callback.
            itemView.findViewById<TextView>(ResourceIds.textFilter).setOnClickListener { emitFilterClick(intentDisplayFilter) }
            itemView.findViewById<TextView>(ResourceIds.textCompare).setOnClickListener { emitCompareClick(clickOnCompare) }

        }

        private fun emitFilterClick(intentDisplayFilter: a_2<Unit>) {
            intentDisplayFilter.onNext(Unit)
        }

        private fun emitCompareClick(clickOnCompare: () -> Unit) {
            clickOnCompare()
        }

    }

    /**
     * Holds one product row: name, SKU count, variant, starting price, image and a nested,
     * expandable SKU list.
     */
    class ProductViewHolder(view: View) : BaseViewHolder(view) {

        private var priceLoader: ProductPriceLoader? = null

        fun bind(
            product: Product,
            expanded: Boolean,
            intentDisplayProduct: a_2<Pair<String, View>>,
            compareEnabled: Boolean,
            compareProduct: Pair<Pair<String, String>, Pair<String, String>>,
            getProductWithPrice: ProductWithPriceUseCase,
            getSkuPrice: SearchUseCase,
            hashProductPrice: HashMap<String, String>,
            tracker: AnalyticsTracker,
            compareProductSelected: (Pair<Pair<String, String>, Pair<String, String>>) -> Unit,
            itemExpandUpdate: (Boolean, String) -> Unit,
            productPriceUpdated: (Pair<String, String>) -> Unit
        ) {

            // A new loader is created on every bind, after disposing the previous one. recycle()
            // disposes the latest one.
            priceLoader?.dispose()
            // The loader for the previous product was disposed just above, so its result cannot
            // reach this new binding.
            priceLoader = ProductPriceLoader(getProductWithPrice)
            itemView.findViewById<TextView>(ResourceIds.textProductName).text = product.name
            itemView.findViewById<TextView>(ResourceIds.textSkuCount).text = product.skus.size.toString()
            if (product.variant != null) {
                itemView.findViewById<TextView>(ResourceIds.textVariant).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ResourceIds.textVariant).text = product.variant
            } else {
                itemView.findViewById<TextView>(ResourceIds.textVariant).visibility = View.GONE
            }

            // INVISIBLE instead of GONE keeps the row's layout steady while the price spinner
            // shows.
            itemView.findViewById<TextView>(ResourceIds.textStartingPrice).visibility = View.INVISIBLE
            itemView.findViewById<View>(ResourceIds.progressPrice).visibility = View.VISIBLE
            priceLoader?.loadProductWithPrice(product, hashProductPrice) { p ->
                itemView.findViewById<View>(ResourceIds.progressPrice).visibility = View.INVISIBLE
                // Any non-null category is sent to the adapter's store, even when empty. Only a
                // non-empty category is shown as text.
                p.category?.let {
                    productPriceUpdated(Pair(product.id, it))

                }
                itemView.findViewById<TextView>(ResourceIds.textStartingPrice).visibility =
                    if (!p.category.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                if (!p.category.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(ResourceIds.textStartingPrice).text =
                        itemView.context.getString(R.string.product_starting_price) + " " + p.category

                }

            }

            itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).load(
                product.summary
            )
            // A new SKU adapter is built on each bind. It gets the ids of both compare slots so it
            // can mark selected SKUs.
            val addapter = SkuResultAdapter(
                getSkuPrice,
                compareEnabled,
                tracker,
                Pair(compareProduct.first.first, compareProduct.second.first),
                { selectedProductPair ->
                    val selectedProductIdOrDeselect: Pair<Pair<String, String>, Pair<String, String>>
                    // Selecting fills the first slot if its id is empty, otherwise it overwrites
                    // the second. For example, from (("",""),("B","y")), selecting A with brand x
                    // gives ((A,x),(B,y)). Only filling the first slot logs product_compared.
                    if ((selectedProductPair.first)) { // product is selected
                        if (compareProduct.first.first == "") {
                            selectedProductIdOrDeselect = Pair(
                                Pair(selectedProductPair.second, product.brand ?: ""),
                                compareProduct.second
                            )
                            tracker.logEvent("product_compared")

                        } else {
                            selectedProductIdOrDeselect = Pair(
                                compareProduct.first,
                                Pair(selectedProductPair.second, product.brand ?: "")
                            )
                        }
                    } else {
                        // Deselecting clears the first slot when its id matches. In every other
                        // case it clears the second slot.
                        if (compareProduct.first.first == selectedProductPair.second) {
                            selectedProductIdOrDeselect = Pair(Pair("", ""), compareProduct.second)
                        } else {
                            selectedProductIdOrDeselect = Pair(compareProduct.first, Pair("", ""))
                        }

                    }
                    compareProductSelected(selectedProductIdOrDeselect)
                }, { id -> intentDisplayProduct.onNext(Pair(id, itemView.findViewById(ResourceIds.imageProduct))) })

            itemView.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).apply {
                adapter = addapter
                // The nested RecyclerView stays across binds, so the divider is added only the
                // first time.
                if (itemDecorationCount == 0) addItemDecoration(createVerticalDivider())
            }
            addapter.setItems(product.skus)
            // Applies the expansion state held by the adapter, because the view may carry another
            // product's state.
            setExpanded(itemView, expanded)

            // Without SKUs there is nothing to expand, so the arrow is hidden but keeps its space.
            itemView.findViewById<ImageView>(ResourceIds.imageExpand).visibility = if (product.skus.isEmpty()) View.INVISIBLE else View.VISIBLE

            itemView.findViewById<ImageView>(ResourceIds.imageExpand).setOnClickListener { toggleExpanded(itemView, itemExpandUpdate, product) }
            itemView.findViewById<LinearLayout>(ResourceIds.layoutProduct).setOnClickListener { emitProductClick(intentDisplayProduct, product, itemView) }
        }

        private fun toggleExpanded(
            root: View,
            itemExpandUpdate: (Boolean, String) -> Unit,
            product: Product
        ) {
            // The current state is read from the list's visibility, not from the adapter. The new
            // state is then reported so it survives recycling.
            val expanded = root.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).visibility == View.VISIBLE
            setExpanded(root, !expanded)
            itemExpandUpdate(!expanded, product.id)
        }

        private fun emitProductClick(intentDisplayProduct: a_2<Pair<String, View>>, product: Product, root: View) {
            intentDisplayProduct.onNext(Pair(product.id, root.findViewById(ResourceIds.imageProduct)))
        }

        private fun setExpanded(view: View, expanded: Boolean) {
            view.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).visibility = if (expanded) View.VISIBLE else View.GONE
            // The arrow points the other way (180 degrees) while the list is open.
            view.findViewById<ImageView>(ResourceIds.imageExpand).rotation = if (expanded) 180f else 0f
        }

        /**
         * Called from onViewRecycled. It disposes only the most recent loader.
         */
        internal fun recycle() {
            priceLoader?.dispose()
        }
    }
}
