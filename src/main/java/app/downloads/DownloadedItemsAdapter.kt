package app.downloads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Podcast
import app.catalog.Product
import app.ids.ResourceIds
import app.text.createVerticalDivider
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.hp.salescentral.R
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject as a_2

/**
 * A RecyclerView adapter that shows products and podcasts downloaded on the device.
 * These two data collections are shown in the RecyclerView via a tab layout that
 * allows switching between them; this tab layout is added as the top item in the
 * RecyclerView.
 * @constructor Creates an instance of this class.
 */
class DownloadedItemsAdapter(private val tabSelect: (Boolean) -> Unit) : RecyclerView.Adapter<DownloadedItemsAdapter.ItemViewHolder>() {
    /**
     * View holders used by the adapter.
     */
    sealed class ItemViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        /**
         * The header view holder including a tab layout.
         * @constructor Instantiates an instance of the class.
         */
        class HeaderViewHolder(view: View) : ItemViewHolder(view) {
            /**
             * Binds data to the view.
             * @param showingProducts A value indicating whether products are displayed
             * as opposed to podcasts.
             * @param productCount The number of products downloaded.
             * @param podcastCount The number of podcasts downloaded.
             * @param tabSelect The callback to use when a product or podcast tab is selected.
             */
            fun bind(
                showingProducts: Boolean,
                productCount: Int,
                podcastCount: Int,
                tabSelect: (Boolean) -> Unit
            ) {
                // Each label is the plain title followed by the formatted count string for that
                // list.
                itemView.findViewById<MaterialButton>(ResourceIds.productsButton).apply {
                    text = itemView.context.getString(R.string.products_downloaded) + " " +
                        itemView.context.getString(R.string.nb_products_downloaded, productCount)
                }
                itemView.findViewById<MaterialButton>(ResourceIds.podcastsButton).apply {
                    text = itemView.context.getString(R.string.podcasts_downloaded) + " " +
                            itemView.context.getString(R.string.nb_podcasts_downloaded, podcastCount)
                }

                // The tab shown is checked before the one listener of this bind is added, so a
                // rebind neither calls tabSelect nor stacks listeners.
                val toggleGroup = itemView.findViewById<MaterialButtonToggleGroup>(ResourceIds.tabToggleGroup)
                toggleGroup.clearOnButtonCheckedListeners()
                toggleGroup.check(if (showingProducts) ResourceIds.productsButton else ResourceIds.podcastsButton)
                // Only checked events call tabSelect, so a switch fires it once, not once for the
                // unchecked button as well.
                toggleGroup
                    .addOnButtonCheckedListener { group, checkedId, isChecked ->
                        if (isChecked) {
                            // Any checked button other than productsButton counts as the podcasts
                            // tab.
                            if (checkedId == R.id.productsButton) {
                                tabSelect(true)
                            } else {
                                tabSelect(false)
                            }
                        }
                        // Keeps one tab checked at all times
                        if (group.checkedButtonId == -1) {
                            group.check(checkedId)
                        }
                    }
            }
        }

        /**
         * The podcast view holder.
         * @constructor Instantiates an instance of this class.
         */
        class PodcastViewHolder(view: View) : ItemViewHolder(view) {
            /**
             * Binds the podcast data to the view.
             * @param item The podcast data.
             * @param intentPodcastSelected The bindable action/signal used to display the
             * content of the podcast.
             */
            fun bind(item: Podcast,intentPodcastSelected: a_2<Pair<Podcast,View>>) {
                itemView.findViewById<TextView>(ResourceIds.podcastDateDuration).apply {
                    text = item.date + " - " + item.duration
                }
                itemView.findViewById<TextView>(ResourceIds.podcastTitle).apply {
                    text = item.title
                }
                itemView.findViewById<TextView>(ResourceIds.podcastDescription).apply {
                    text = item.description
                }
                itemView.findViewById<TextView>(ResourceIds.podcastViewCount).apply {
                    text = item.viewCount
                }
                itemView.findViewById<TextView>(ResourceIds.podcastLikeCount).apply {
                    text = item.likeCount
                }
                itemView.findViewById<ImageView>(ResourceIds.podcastViewedIcon).apply {
                    setImageResource(if (item.isViewed) R.drawable.eye_on else R.drawable.eye_off)
                }
                itemView.findViewById<ImageView>(ResourceIds.podcastLikedIcon).apply {
                    setImageResource(if (item.isLiked) R.drawable.ic_heart_on else R.drawable.ic_heart_off)
                }

                Picasso.get().load(item.pictureUrl).into(itemView.findViewById<ImageView>(ResourceIds.podcastImage))

                // The image view is looked up at click time and sent with the podcast.
                itemView.findViewById<LinearLayout>(ResourceIds.podcastLayout).setOnClickListener {
                    intentPodcastSelected.onNext(Pair(item,itemView.findViewById<ImageView>(ResourceIds.podcastImage)))
                }
            }
        }

        /**
         * The downloaded product view holder.
         * @constructor Instantiates an instance of this class.
         */
        class ProductViewHolder(view: View) : ItemViewHolder(view) {
            /**
             * Binds the product data to the view.
             * @param product The product data.
             * @param expanded A value indicating whether the product item is expanded
             * to show its SKUs.
             * @param itemExpandUpdate The callback to use when the product item is expanded or collapsed.
             * @param intentDisplayProduct The bindable action/signal to use when the
             * product content needs to be displayed.
             */
            fun bind(
                product: Product,
                expanded:Boolean,
                itemExpandUpdate:(Boolean,String) -> Unit,
                intentDisplayProduct: a_2<Pair<Product,View>>) {
                itemView.findViewById<TextView>(ResourceIds.productName).apply {
                    text = product.name
                }
                // Both branches set visibility, so a recycled row cannot keep a variant from its
                // previous product.
                if (product.variant != null) {
                    itemView.findViewById<TextView>(ResourceIds.productVariant).apply {
                        visibility = TextView.VISIBLE
                        text = product.variant
                    }
                } else {
                    itemView.findViewById<TextView>(ResourceIds.productVariant).visibility = TextView.GONE
                }
                itemView.findViewById<TextView>(ResourceIds.skuCount).apply {
                    text = product.skus.size.toString()
                }

                itemView.findViewById<CardView>(ResourceIds.skuCountCard).apply {
                    // INVISIBLE keeps the card's space, so rows with and without SKUs line up.
                    visibility = if (product.skus.isEmpty()) {
                        CardView.INVISIBLE
                    } else {
                        CardView.VISIBLE
                    }
                }

                itemView.findViewById<View>(ResourceIds.productExtraView).apply {
                    visibility = TextView.GONE
                }

                itemView.findViewById<TextView>(ResourceIds.productPrice).apply {
                    // The price line shows only when category is neither null nor empty.
                    visibility = if (product.category.isNullOrEmpty()) {
                        TextView.GONE
                    } else {
                        TextView.VISIBLE
                    }
                    text = context.getString(R.string.product_starting_price) + " " + product.category
                }

                itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct).apply {
                    load(product.summary)
                }

                itemView.findViewById<LinearLayout>(ResourceIds.productLayout).setOnClickListener {
                    intentDisplayProduct.onNext(Pair(product,itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct)))
                }

                // A new SKU adapter is made on every bind. The SKU id given to the callback is
                // ignored, so tapping a SKU acts the same as tapping the product.
                val adapter = SearchSkuAdapter {
                    intentDisplayProduct.onNext(Pair(product,itemView.findViewById<LoadingImageFrameLayout>(ResourceIds.imageProduct)))
                }
                itemView.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).apply {
                    this.adapter = adapter
                }
                itemView.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).apply {
                    if (itemDecorationCount == 0) addItemDecoration(createVerticalDivider())
                }
                adapter.setSkus(product.skus)

                // Shared by the initial bind and the arrow click so both set the list and the
                // arrow the same way.
                fun setExpanded(view: View, expanded : Boolean) {
                    view.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).apply {
                        visibility =
                            if (expanded) RecyclerView.VISIBLE else RecyclerView.GONE
                    }
                    view.findViewById<ImageView>(ResourceIds.expandArrow).apply {
                        // 180 degrees flips the arrow while the list is shown.
                        rotation = if (expanded) 180f else 0f
                    }
                }

                // Applies the stored state before any click, so a recycled row matches expandedIds
                // instead of whatever its last product showed.
                setExpanded(itemView,expanded)

                itemView.findViewById<ImageView>(ResourceIds.expandArrow).apply {
                    // With no SKUs the arrow keeps its space but cannot be seen.
                    visibility = if (product.skus.isEmpty()) ImageView.INVISIBLE else ImageView.VISIBLE
                    this.setOnClickListener {
                        // Reads the live visibility rather than the bound `expanded` value, which
                        // is captured once and is stale after the first toggle.
                        val wasExpanded = itemView.findViewById<RecyclerView>(ResourceIds.recyclerViewProducts).visibility == RecyclerView.VISIBLE
                        setExpanded(itemView,!wasExpanded)
                        // Reports the change so the adapter can restore it, keyed by product id,
                        // when the row is rebound.
                        itemExpandUpdate(!wasExpanded,product.id)
                    }
                }
            }
        }
    }

    /**
    * The bindable action/signal to use when a downloaded product
    * needs to be displayed.
    */
    val productIntents = a_2.create<Pair<Product,View>>()

    /**
     * The bindable action/signal to use when a downloaded product
     * should have its content deleted.
     */
    val productDeleteSignals = a_2.create<Int>()

    /**
     * The bindable action/signal to use when a downloaded podcast
     * needs to be displayed.
     */
    val podcastIntents = a_2.create<Pair<Podcast,View>>()

    /**
     * The bindable action/signal to use when a downloaded podcast
     * should have its content deleted.
     */
    val podcastDeleteSignals = a_2.create<Int>()

    /**
     * Products are the initial tab.
     */
    private var showingProducts = true
    private var products = mutableListOf<Product>()
    private var podcasts = mutableListOf<Podcast>()
    /**
     * Ids of expanded product rows. The expand callback keeps it free of duplicates, and because
     * it is keyed by id it survives setProducts.
     */
    private val expandedIds = mutableListOf<String>()

    /**
     * Creates a view holder for the adapter.
     * @param parent The view group holding the RecyclerView.
     * @param viewType The view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types come from getItemViewType, so only the three constants reach here.
        return when (viewType) {
            PRODUCT_VIEW_TYPE -> ItemViewHolder.ProductViewHolder(inflater.inflate(R.layout.downloaded_product_item,parent,false))
            PODCAST_VIEW_TYPE -> ItemViewHolder.PodcastViewHolder(inflater.inflate(R.layout.downloaded_podcast_item,parent,false))
            HEADER_VIEW_TYPE -> ItemViewHolder.HeaderViewHolder(inflater.inflate(R.layout.downloaded_files_header_item,parent,false))
            else -> {
                // Any other type means getItemViewType and this method disagree.
                throw RuntimeException("Not find this viewType: $viewType")
            }
        }
    }

    /**
     * Binds the view holder to its data item.
     * @param holder The view holder.
     * @param position The data item position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder.HeaderViewHolder -> {
                // Tab changes go through setShowingProducts, which refreshes every row and also
                // calls the constructor's tabSelect.
                holder.bind(showingProducts,products.size,podcasts.size) { isShowingProducts ->
                    setShowingProducts(isShowingProducts)
                }
            }
            is ItemViewHolder.ProductViewHolder -> {
                // Row 0 is the header, so row n shows item n - 1.
                holder.bind(
                    products[position - 1],
                    expandedIds.contains(products[position - 1].id),
                    { expanded,productId ->
                        if (expanded) {
                            // Both contains checks keep expandedIds duplicate-free, so repeated
                            // expand or collapse reports are harmless.
                            if (!expandedIds.contains(productId)) {
                                expandedIds.add(productId)
                            }
                        } else {
                            if (expandedIds.contains(productId)) {
                                expandedIds.remove(productId)
                            }
                        }
                    },
                    productIntents)
            }
            is ItemViewHolder.PodcastViewHolder -> {
                // Same one-row header offset as for products.
                holder.bind(podcasts[position -1],podcastIntents)
            }
        }
    }

    /**
     * Removes a downloaded data item from the shown list.
     * @param position The position of the data item to remove.
     */
    fun removeItem(position: Int) {
        // Row positions are shifted by one because of the header item
        if (showingProducts) {
            // Here position is an index into the data list, not a row. Removing products[2]
            // notifies row 3. An out-of-range index throws.
            val toRemove = products[position]
            products.remove(toRemove)
            notifyItemRemoved(position + 1)
            notifyItemRangeChanged(position + 1, products.size)
        } else {
            val toRemove = podcasts[position]
            podcasts.remove(toRemove)
            notifyItemRemoved(position + 1)
            notifyItemRangeChanged(position + 1, podcasts.size)
        }
        // the header row counts what is left
        notifyItemChanged(0)
    }

    /**
     * Sets the downloaded podcasts to display in the adapter.
     * @param value The podcasts to display.
     */
    fun setPodcasts(value: MutableList<Podcast>) {
        // The caller's list is kept as is, not copied, so later changes to it change what this
        // adapter shows.
        podcasts = value
        // The hidden list needs no refresh here, because setShowingProducts refreshes every row
        // when it is shown.
        if (!showingProducts) {
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the downloaded products to display in the adapter.
     * @param value The products to display.
     */
    fun setProducts(value:MutableList<Product>) {
        products = value
        // Same rule as setPodcasts: only the visible list triggers a refresh.
        if (showingProducts) {
            notifyDataSetChanged()
        }
    }

    /**
     * Sets a value indicating whether to show products (the alternative is
     * to show podcasts).
     * @param value The new value.
     */
    fun setShowingProducts(value:Boolean) {
        showingProducts = value
        // Notifies the owner on every change, including a change made from the header tabs.
        tabSelect(value)
        // Every row except the header changes type, so all rows are rebound.
        notifyDataSetChanged()
    }

    /**
     * Gets the downloaded podcasts.
     */
    fun getPodcasts() : List<Podcast> {
        // Returns the adapter's own list object, not a copy.
        return podcasts
    }

    /**
     * Gets the downloaded products.
     */
    fun getProducts() : List<Product> {
        return products
    }

    /**
     * Gets a value indicating whether products are shown (the alternative is to
     * show podcasts).
     */
    fun isShowingProducts() : Boolean {
        return showingProducts
    }

    /**
     * Gets the number of items shown.
     */
    override fun getItemCount(): Int {
        // One extra row for the header, so the count is never below 1, even with no downloads.
        return if (showingProducts) products.size + 1 else (podcasts.size + 1)
    }

    /**
     * Gets the view type of the item at a position.
     * @param position The item position.
     */
    override fun getItemViewType(position: Int): Int {
        // The header is always row 0, whichever list is shown.
        return if (position == 0) {
            HEADER_VIEW_TYPE
        } else {
            if (showingProducts) {
                PRODUCT_VIEW_TYPE
            } else {
                PODCAST_VIEW_TYPE
            }
        }
    }

    /**
     * Attaches a swipe-to-delete pattern to the UI.
     */
    fun attachSwipeToDelete(recyclerView: RecyclerView) {
        // Drag flags are 0 and swipe is START only, so rows cannot be reordered and swipe in one
        // direction.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Refuses every move.
                return false
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder.adapterPosition == 0) {
                    return
                }
                val paint = Paint()
                val icon: Bitmap
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    val itemView = viewHolder.itemView
                    // The icon size and margins are taken from the row height.
                    val height = itemView!!.bottom.toFloat() - itemView.top
                    // Example: a 90 px row gives width 30.
                    val width = height / 3
                    icon = BitmapFactory.decodeResource(
                        recyclerView.context.resources, R.drawable.ic_action_delete
                    )
                    val context = recyclerView.context
                    paint.color = ContextCompat.getColor(context, R.color.accent)
                    // Spans from the row's right edge back by dX, so the colored area grows as the
                    // row is swiped.
                    val background = RectF(
                        itemView.right + dX, itemView.top.toFloat(),
                        itemView.right.toFloat(), itemView.bottom.toFloat()
                    )
                    c.drawRect(background, paint)
                    // A square of side height / 3, inset one such width from the right and
                    // centered vertically. For a 90 px row at right = 1000 it spans x 940 to 970
                    // and y top + 30 to bottom - 30.
                    val icon_dest = RectF(
                        itemView.right - 2 * width, itemView.top + width,
                        itemView.right - width, itemView.bottom - width
                    )
                    // Background and icon are drawn before super.onChildDraw is called.
                    c.drawBitmap(icon, null, icon_dest, paint)
                }
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                if (viewHolder.adapterPosition == 0) return 0
                return super.getSwipeDirs(recyclerView, viewHolder)
            }

            // Only sends a signal with getAdapterPosition() minus one. It never changes products, podcasts or the
            // rows itself.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (isShowingProducts()) {
                    productDeleteSignals.onNext(viewHolder.adapterPosition - 1)
                } else {
                    podcastDeleteSignals.onNext(viewHolder.adapterPosition -1)
                }
            }
        }).attachToRecyclerView(recyclerView)
    }

    /**
     * The companion object for the adapter.
     */
    companion object {
        /**
         * The values only need to be distinct. They are used nowhere but getItemViewType and
         * onCreateViewHolder.
         */
        private const val HEADER_VIEW_TYPE = 3
        private const val PRODUCT_VIEW_TYPE = 1
        private const val PODCAST_VIEW_TYPE = 2
    }
}
