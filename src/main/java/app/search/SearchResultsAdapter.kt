/*
 * Shows search results as one vertical list: a header row with category tabs and a filter button,
 * an optional single row holding all podcasts, one row per product, and a closing "show more" row
 * with a loading spinner. The owner pushes a full snapshot through update(), which stores the
 * header and footer state, swaps the two lists and redraws everything. Rows are bound from the
 * adapter's state, and user actions flow back out through five PublishSubjects that callers
 * subscribe to. Expansion state and fetched prices are kept in the adapter rather than in the
 * views, so they survive when rows are recycled and bound again.
 */
package app.search

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Podcast
import app.catalog.Product
import app.feedback.ProductPriceLoader2
import app.podcast.filter.PodcastListAdapter
import app.text.createHorizontalDivider
import app.text.createVerticalDivider
import app.usecase.RefreshProductPrice
import app.usecase.SearchUseCase
import com.hp.salescentral.R
import kotlinx.android.synthetic.main.search_result_item_header.view.*
import kotlinx.android.synthetic.main.search_result_item_podcast.view.*
import kotlinx.android.synthetic.main.search_result_items.view.*
import kotlinx.android.synthetic.main.show_more_item.view.progressCircle
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * The first use case is handed to each product row's price loader, and the second to each row's
 * SKU list adapter, on every bind.
 */
class SearchResultsAdapter(private val getProductResultWithPrice: RefreshProductPrice,

                           private val getSkuPrice: SearchUseCase) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>()
{
    /**
     * Emits (brand, id, image view) when a product or one of its SKUs is tapped; the second value
     * is the product id or the value given by the SKU adapter's click callback.
     */
    private val productClickSubject = PublishSubject.create<Triple<String, String, View>>()
    private val podcastClickSubject = PublishSubject.create<Pair<Podcast, View>>()
    private val seeAllClickSubject = PublishSubject.create<Unit>()
    private val tabCategorySubject = PublishSubject.create<SearchViewModel.TabCategory>()
    private val openFilterSubject = PublishSubject.create<Unit>()
    /**
     * The subjects are exposed directly, so callers both subscribe and could emit; the adapter
     * itself only feeds them from row click listeners.
     */
    fun getOpenFilterSubject(): PublishSubject<Unit>
    {
        return openFilterSubject
    }

    fun getPodcastClickSubject(): PublishSubject<Pair<Podcast, View>>
    {
        return podcastClickSubject
    }

    fun getSeeAllClickSubject(): PublishSubject<Unit>
    {
        return seeAllClickSubject
    }

    fun getProductClickSubject(): PublishSubject<Triple<String, String, View>>
    {
        return productClickSubject
    }

    fun getTabCategorySubject(): PublishSubject<SearchViewModel.TabCategory>
    {
        return tabCategorySubject
    }

    /**
     * Cache of product id to price text, filled by the row price callback and passed to every
     * loader so a rebound row can reuse a known price.
     */
    private val productPrices = HashMap<String, String>()
    /**
     * Holds the ids of expanded product rows plus the fixed key "podcast" for the podcast row; a
     * view holder is reused for different items, so expansion must live here.
     */
    private val expandedIds = ArrayList<String>()

    private var tabCategories = listOf<SearchViewModel.TabCategory>()
    private var showTabs = false
    private var showPodcastsLoaded = false
    private var totalProductCount = 0
    

    /**
     * Starts true so the footer spinner shows until the first update() says otherwise.
     */
    private var isLoading = true

    fun getPodcastSectionCount(): Int
    {
        // All podcasts share one row, so the section counts as 0 or 1 rows whatever the list size.
        return if (podcasts.isEmpty()) 0 else 1
    }

    fun getProductCount(): Int
    {
        return products.size
    }

    companion object

    private var products = listOf<Product>()
    private var podcasts = listOf<Podcast>()

    private fun updateProducts(products: List<Product>)
    {
        // Each setter redraws the whole list, with no item-level diffing.
        this.products = products

        notifyDataSetChanged()
    }

    private fun updatePodcasts(podcasts: List<Podcast>)
    {
        this.podcasts = podcasts

        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
    {
        super.onViewRecycled(holder)

        if (holder is SearchViewHolder.ProductViewHolder)
            holder.recycle()
    }

    /**
     * The header and footer fields are assigned before either list setter runs, so the redraws
     * triggered there already read the new values.
     */
    fun update(tabCategories: List<SearchViewModel.TabCategory>, showTabs: Boolean, showPodcastsLoaded: Boolean, totalProductCount: Int, isLoading: Boolean, products: List<Product>, podcasts: List<Podcast>)
    {
        this.tabCategories = tabCategories
        this.showTabs = showTabs
        this.showPodcastsLoaded = showPodcastsLoaded
        this.totalProductCount = totalProductCount
        this.isLoading = isLoading

        updateProducts(products)
        updatePodcasts(podcasts)
    }

    fun createPodcastViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    {
        val view = inflater.inflate(R.layout.search_result_item_podcast, parent, false)
        return SearchViewHolder.PodcastViewHolder(view)
    }

    fun createHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder?
    {
        val view = inflater.inflate(R.layout.search_result_item_header, parent, false)

        return SearchViewHolder.HeaderViewHolder(view)
    }

    fun createProductViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    {
        val view = inflater.inflate(R.layout.search_result_items, parent, false)

        return SearchViewHolder.ProductViewHolder(view)
    }

    fun createShowMoreViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder?
    {
        val view = inflater.inflate(R.layout.show_more_item, parent, false)

        return SearchViewHolder.ShowMoreViewHolder(view)
    }

    // 0 = header, 1 = product, 2 = podcasts, 3 = show more
    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            isHeaderPosition(position) -> 0
            isShowMorePosition(position) -> 3
            isPodcastPosition(position) -> 2
            else -> 1
        }
    }

    override fun getItemCount(): Int
    {
        // Example: 3 products and some podcasts give 3 + 1 + 1 + 1 = 6 rows, with header 0,
        // podcasts 1, products 2 to 4 and footer 5; with no products and no podcasts there are
        // just 2 rows.
        return getProductCount() + getPodcastSectionCount() + 1 + 1 //1 for header 1 for show more
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType)
        {
            // Any view type outside 0 to 3 throws; the create functions always return a holder, so
            // the null branches are not reached.
            0 -> createHeaderViewHolder(inflater, parent) ?: throw RuntimeException("Empty view")
            1 -> createProductViewHolder(inflater, parent)
            2 -> createPodcastViewHolder(inflater, parent)
            3 -> createShowMoreViewHolder(inflater, parent) ?: throw RuntimeException("Empty view")
            else -> throw RuntimeException("there is no type that matches the type $viewType + " +
                        "make sure your using types correctly")
        }
    }

    private fun getProductAt(i: Int): Product
    {
        // Removes the header offset and, when the podcast row exists, one more; e.g. position 2
        // with podcasts maps to products[0], and without podcasts to products[1].
        return if (podcasts.isEmpty()) products[i - 1] else products[i - 2]
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int)
    {
        when(holder)
        {
            is SearchViewHolder.ProductViewHolder ->
            {
                val product = getProductAt(position)

                holder.bind(product,
                            expandedIds.contains(product.id),
                            getProductResultWithPrice,
                            getSkuPrice,
                            productPrices,
                            { priceRange -> productPrices[priceRange.first] = priceRange.second },
                            { isExpanded, id ->
                                if (isExpanded && !expandedIds.contains(id))
                                    expandedIds.add(id)
                                else if (!isExpanded && expandedIds.contains(id))
                                    expandedIds.remove(id)
                            },
                            productClickSubject)
            }
            is SearchViewHolder.PodcastViewHolder ->
            {
                // Grouped mode applies unless a tab marked as podcasts is selected; when one is,
                // the holder shows the full flat podcast list instead.
                val showAll = tabCategories.firstOrNull { it.isPodcasts && it.selected } == null

                holder.bind(showAll,
                        podcasts,
                        expandedIds.contains("podcast"),
                        { isExpanded ->
                            if (isExpanded && !expandedIds.contains("podcast"))
                                expandedIds.add("podcast")
                            else if (!isExpanded && expandedIds.contains("podcast"))
                                expandedIds.remove("podcast")
                        },
                        podcastClickSubject,
                        seeAllClickSubject)
            }
            is SearchViewHolder.HeaderViewHolder ->
            {
                holder.bind(tabCategories,
                            showTabs,
                            showPodcastsLoaded,
                            totalProductCount,
                            tabCategorySubject,
                            openFilterSubject)
            }
            is SearchViewHolder.ShowMoreViewHolder ->
            {
                holder.setLoading(isLoading)
            }
        }
    }

    private fun isPodcastPosition(i: Int): Boolean
    {
        return i == 1 && podcasts.isNotEmpty()
    }

    /**
     * The footer check reads itemCount, so it moves with every update of the lists.
     */
    private fun isHeaderPosition(i: Int): Boolean = (i == 0)

    private fun isShowMorePosition(i: Int): Boolean = (i == itemCount - 1)

    sealed class SearchViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
    {
        class HeaderViewHolder(view: View) : SearchViewHolder(view)
        {
            fun bind(tabCategories: List<SearchViewModel.TabCategory>,
                     showTabs: Boolean,
                     showPodcastsLoaded: Boolean,
                     totalProductCount: Int,
                     intentTabCategorySelected: PublishSubject<SearchViewModel.TabCategory>,
                     intentOpenFilter: PublishSubject<Unit>)
            {
                // The whole header is rebuilt on each bind, with a new categories adapter fed the
                // current tabs and count.
                with(itemView)
                {
                    val adapter = CategoriesAdapter(intentTabCategorySelected)

                    categoryRecycler.adapter = adapter

                    adapter.updateCategories(tabCategories, showPodcastsLoaded, totalProductCount)

                    DividerItemDecoration(categoryRecycler.context, DividerItemDecoration.HORIZONTAL)

                    // Bind runs again on every redraw, so the divider is added only when none
                    // exists, which keeps dividers from stacking.
                    if (categoryRecycler.itemDecorationCount == 0)
                        categoryRecycler.addItemDecoration(categoryRecycler.createHorizontalDivider())

                    tabs.visibility = if (showTabs) View.VISIBLE else View.GONE

                    val selectedTab = tabCategories.firstOrNull { it.selected }

                    // The filter row is shown only when a tab is selected and that tab is not the
                    // "all" category.
                    filterLayout.visibility = if (selectedTab == null)
                                                    View.GONE
                                                else
                                                    if (selectedTab.isAllCategory) View.GONE else View.VISIBLE

                    val color = ContextCompat.getColor(context, if (showPodcastsLoaded) R.color.accent else R.color.warm_grey)

                    // mutate() gives this view its own drawable copy, so tinting it does not
                    // recolour the same icon elsewhere; the icon and text share one colour, accent
                    // when podcasts are loaded and grey otherwise.
                    val filterIcon = ContextCompat.getDrawable(context, R.drawable.ic_filter)?.mutate()?.apply { setColorFilter(color, PorterDuff.Mode.SRC_IN) }

                    with(filter)
                    {
                        setTextColor(color)

                        setCompoundDrawablesWithIntrinsicBounds(null, null, filterIcon, null)
                        setOnClickListener { intentOpenFilter.onNext(Unit) }
                    }
                }
            }
        }

        class PodcastViewHolder(view: View) : SearchViewHolder(view)
        {
            fun bind(showAll: Boolean, data: List<Podcast>, expanded: Boolean, itemExpandUpdate: (Boolean) -> Unit,
                     itemClick: Observer<Pair<Podcast, View>>,
                     seeAllClick: Observer<Unit>)
            {
                with(itemView)
                {
                    // In grouped mode the header shows the full count and a collapsible list
                    // capped at ten items.
                    if (showAll)
                    {
                        results.visibility = View.VISIBLE
                        singlePodcastResults.visibility = View.GONE

                        setExpanded(this, expanded)

                        expandPodcasts.setOnClickListener { onPodcastExpandClick(this, this@PodcastViewHolder, itemExpandUpdate, it) }

                        podcastCount.text = "(${data.size})"

                        val podcasts = limitPodcasts(data)

                        // The flag tells the inner adapter that items were cut off; e.g. 14
                        // podcasts show "(14)", list the first 10 and pass true.
                        val adapter = PodcastSearchAdapter(podcasts, data.size != podcasts.size, itemClick, seeAllClick)

                        podcastsResult.adapter = adapter
                    }
                    else
                    {
                        results.visibility = View.GONE
                        singlePodcastResults.visibility = View.VISIBLE

                        val adapter = PodcastListAdapter()

                        singlePodcastResults.adapter = adapter

                        adapter.setPodcasts(data)

                        // The cast holds for this adapter, whose only call passes
                        // podcastClickSubject.
                        @Suppress("UNCHECKED_CAST")
                        adapter.setPodcastSelectedSubject(itemClick as PublishSubject<Pair<Podcast, View>>)
                    }
                }
            }

            private fun limitPodcasts(list: List<Podcast>): List<Podcast>
            {
                val max = 10
                // subList returns a view over the original list, not a copy.
                return if (list.size > max) list.subList(0, max) else list
            }

            private fun onPodcastExpandClick(thisWith: View, holder: PodcastViewHolder, itemExpandUpdate: (Boolean) -> Unit, view: View)
            {
                // Current state is read from the list's visibility, then toggled in the view and
                // reported back so the adapter's stored state matches on the next bind.
                val isExpanded = thisWith.podcastsResult.visibility == View.VISIBLE

                holder.setExpanded(thisWith, !isExpanded)

                itemExpandUpdate(!isExpanded)
            }

            private fun setExpanded(view: View, expanded: Boolean)
            {
                view.podcastsResult.visibility = if (expanded) View.VISIBLE else View.GONE

                // The arrow turns 180 degrees and is tinted accent when open, grey when closed.
                view.expandPodcasts.rotation = if (expanded) 180F else 0F

                view.expandPodcasts.setColorFilter(ContextCompat.getColor(view.context, if (expanded) R.color.accent else R.color.cool_grey), PorterDuff.Mode.SRC_IN)
            }
        }

        class ProductViewHolder(view: View) : SearchViewHolder(view)
        {
            private var productPriceLoader: ProductPriceLoader2? = null

            fun bind(product: Product,
                     isExpanded: Boolean,
                     getProductResultWithPrice: RefreshProductPrice,
                     getSkuPrice: SearchUseCase,
                     hashProductPrice: HashMap<String, String>,
                     productPriceUpdated: (Pair<String, String>) -> Unit,
                     itemExpandUpdate: (Boolean, String) -> Unit,
                     itemClick: Observer<Triple<String, String, View>>)
            {
                with(itemView)
                {
                    // A new loader is created on every bind, after disposing the previous one. recycle()
                    // disposes the latest one.
                    productPriceLoader?.dispose()
                    productPriceLoader = ProductPriceLoader2(getProductResultWithPrice)

                    productLayout.setOnClickListener { onItemClick(itemClick, product, this, it) }

                    productName.text = product.name

                    productVariant.text = product.variant

                    skuSize.text = product.skus.size.toString()

                    imageProductResult.load(product.summary)

                    // INVISIBLE keeps the price's space in the layout while the spinner shows, so
                    // the row does not shift when the price arrives.
                    productPrice.visibility = View.INVISIBLE

                    progressBar.visibility = View.VISIBLE

                    productPriceLoader?.loadProductWithPrice(product, hashProductPrice)
                    {
                        // The loader's result carries the price text in its category field; a null
                        // value leaves the cache untouched and an empty one keeps the price
                        // hidden.
                        progressBar.visibility = View.INVISIBLE

                        it.category?.let { price -> productPriceUpdated(product.id to price) }

                        productPrice.visibility = if ((it.category?.length ?: 0) > 0)
                        {
                            // The shown text is the localized prefix, then a space and the price.
                            productPrice.text = context.getString(R.string.product_starting_price) + " ${it.category}"

                            View.VISIBLE
                        }
                        else View.INVISIBLE
                    }

                    // A SKU tap emits the product's brand, the value given by the SKU callback and
                    // the product image; a null brand throws at click time.
                    val skuAdapter = SkuResultAdapter(getSkuPrice, false, null, Pair("", ""), {}, { itemClick.onNext(Triple(product.brand!!, it, imageProductResult)) })

                    recyclerViewProductsResult.adapter = skuAdapter

                    // As with the header, the divider is added only once per reused view.
                    if (recyclerViewProductsResult.itemDecorationCount == 0)
                        recyclerViewProductsResult.addItemDecoration(recyclerViewProductsResult.createVerticalDivider())

                    skuAdapter.setItems(product.skus)

                    // Expansion is restored from the adapter's stored state before the toggle is
                    // wired.
                    setExpanded(this, isExpanded)

                    // With no SKUs there is nothing to expand, so the arrow is hidden but still
                    // takes up space.
                    expand.visibility = if (product.skus.isNotEmpty()) View.VISIBLE else View.INVISIBLE

                    expand.setOnClickListener { onExpandClick(this, this@ProductViewHolder, itemExpandUpdate, product, it) }
                }
            }

            private fun onItemClick(itemClick: Observer<Triple<String, String, View>>, product: Product, thisWith: View, view: View)
            {
                // Same shape as a SKU tap, but the second value is the product id.
                itemClick.onNext(Triple(product.brand!!, product.id, thisWith.imageProductResult))
            }

            private fun onExpandClick(thisWith: View, holder: ProductViewHolder, itemExpandUpdate: (Boolean, String) -> Unit, product: Product, view: View)
            {
                // The same toggle pattern as the podcast row: read visibility, flip the view, then
                // update the stored id set.
                val isExpanded = thisWith.recyclerViewProductsResult.visibility == View.VISIBLE

                holder.setExpanded(thisWith, !isExpanded)

                itemExpandUpdate(!isExpanded, product.id)
            }

            private fun setExpanded(view: View, expanded: Boolean)
            {
                // Collapsing uses GONE, so the row shrinks back to its summary height.
                view.recyclerViewProductsResult.visibility = if (expanded) View.VISIBLE else View.GONE

                view.expand.rotation = if (expanded) 180F else 0F
            }

            fun recycle()
            {
                // Called from onViewRecycled so a row leaving the screen drops its pending price
                // load.
                productPriceLoader?.dispose()
            }
        }

        class ShowMoreViewHolder(view: View) : SearchViewHolder(view)
        {
            fun setLoading(loading: Boolean)
            {
                // GONE removes the spinner's space, so the footer collapses once loading ends.
                itemView.progressCircle.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
    }
}
