/*
 * Shows one catalog product or series page: it builds the fragment from bundled arguments, sends
 * user intents to a ProductPresenter through Rx subjects, and draws every ProductViewState it gets
 * back. After injection and presenter.attach, setupTabs fires pageReadySignal, and the presenter
 * answers with render calls. The first render that carries a product builds the description tabs
 * and pager once; later renders only refresh text, images, price and menu icons. The shown product
 * id, the series flag and the download flag are shared between rendering and the menu handlers, so
 * menu clicks act on whatever the last render stored.
 */
package app.product

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.compare.CompareActivity
import app.catalog.Product
import app.catalog2.SpecSection
import app.util.formatDate
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import app.feedback.ProductPriceLoader
import logging.AppLog
import app.product2.AppLogger
import app.productdescription.ProductDescriptionPagerAdapter
import app.productimage.ProductImagePagerAdapter
import app.text.getSectionTitle
import app.text.getStringArgument
import app.text.getTintedDrawable
import app.text.setCheckedIconDrawable
import app.text.toggleCheckedIcon
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import app.usecase.FavoriteProductUseCase
import app.usecase.ProductCategoryKey
import app.usecase.ProductDetailUseCase2
import app.usecase.ProductDetailUseCase4
import app.usecase.ProductWithPriceUseCase
import app.usecase.SetProductSynchronized
import kotlinx.android.synthetic.main.product_fragment.*
import java.util.Locale
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.clicks

class ProductFragment : BaseFragment(), ProductView {

    /**
     * Builds the fragment with an arguments bundle; each key written here must match the key its
     * lazy property reads back below.
     */
    companion object Factory {
        fun create(
            gson: Gson,
            categoryId: String,
            productId: String,
            filters: List<Filter>,
            query: String?,
            fromCarePack: Boolean,
            fromChatBotDocument: Boolean
        ): ProductFragment {
            val fragment = ProductFragment()
            val args = Bundle()
            args.putString("args_category_id", categoryId)
            args.putString("args_product_id", productId)
            // Filters are stored as JSON; an empty list becomes "[]" and is read back through the
            // TypeToken in the filters property.
            args.putString("args_filters", gson.toJson(filters))
            args.putBoolean("args_from_care_pack", fromCarePack)
            args.putBoolean("args_from_chat_bot_document", fromChatBotDocument)
            // The query key is left out when null, so the query property's default of null
            // applies.
            if (query != null) {
                args.putString("args_query", query)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each argument property is read once on first access; the requireArguments calls throw if the
     * fragment was created without a bundle.
     */
    private val categoryId by lazy {
        getStringArgument(this@ProductFragment, "args_category_id")
    }
    private val productId by lazy {
        getStringArgument(this@ProductFragment, "args_product_id")
    }
    private val filters: List<Filter> by lazy {
        val filtersJson = requireArguments().getString("args_filters")
        if (filtersJson != null)
            // Gson can return null (for example for the text "null"), so the elvis falls back to
            // an empty list.
            gson.fromJson<List<Filter>>(filtersJson, object : TypeToken<List<Filter>>() {}.type)
                ?: listOf()
        else
            listOf()
    }
    private val query by lazy { requireArguments().getString("args_query", null) }

    private val fromCarePack by lazy {
        requireArguments().getBoolean("args_from_care_pack")
    }

    private val fromChatBotDocument by lazy {
        requireArguments().getBoolean("args_from_chat_bot_document")
    }

    /**
     * Set by component().inject in onViewCreated; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackerHelper: AnalyticsTracker
    lateinit var snackAwardsHelper: BadgeSnackView
    lateinit var presenter: ProductPresenter
    lateinit var gson: Gson
    lateinit var getProductWithPrice: ProductWithPriceUseCase

    /**
     * Held from onCreateOptionsMenu; while it is null, every menu update in render and the helpers
     * below does nothing.
     */
    private var menu: Menu? = null
    /**
     * Copied from the view state in render and read when the download icon is drawn or clicked.
     */
    private var downloadActionEnabled = false
    /**
     * True when the bound product has no model; it picks the "serie" or "product" prefix of every
     * analytics value.
     */
    private var series = false
    /** The id of the product the page shows: a page opened by a sku id shows the sku's product. */
    private var shownProductId: String? = null
    /**
     * Each subject backs one intent stream; a PublishSubject only delivers to subscribers present
     * at onNext time, so emissions made before the presenter subscribes are lost.
     */
    private val compareIntents: PublishSubject<ProductDetailUseCase2.ProductDetailParam> = PublishSubject.create()
    private val syncRelay: PublishSubject<Boolean> = PublishSubject.create()
    private val favoriteRelay: PublishSubject<Boolean> = PublishSubject.create()
    private val trackingEvents: PublishSubject<Pair<String, String>> = PublishSubject.create()
    private val shareIntents: PublishSubject<ProductDetailUseCase4.GetProductParam> = PublishSubject.create()
    private val pageReadySignal: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Replaced on each bind so only the newest price request can update the view.
     */
    private var priceLoader: ProductPriceLoader? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come first because presenter and the other lateinit fields are only set
        // by it.
        component().inject(this)
        // Attaching here, before setupTabs emits pageReadySignal, lets the presenter subscribe to
        // intentLoad in time to receive that one emission.
        presenter.attach(this)

        setHasOptionsMenu(true)
        (activity as ABaseActivity).setToolbar(view.findViewById(R.id.toolbar))
        (activity as ABaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setupTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.product_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops presenter subscriptions and any pending price request so no callback touches the
        // view afterwards.
        presenter.dispose()
        priceLoader?.dispose()
    }

    override fun intentLoad(): Observable<Unit> {
        return pageReadySignal
    }

    override fun intentSync(): Observable<SetProductSynchronized.Param> {
        // Until bindProduct sets shownProductId, sync requests fall back to the id passed in the
        // arguments.
        return syncRelay.map { SetProductSynchronized.Param(shownProductId ?: productId, categoryId, it) }
    }

    override fun intentShare(): Observable<ProductDetailUseCase4.GetProductParam> {
        return shareIntents
    }

    override fun intentTracking(): Observable<Pair<String, String>> {
        return trackingEvents
    }

    override fun intentCompare(): Observable<ProductDetailUseCase2.ProductDetailParam> {
        return compareIntents
    }

    override fun intentProductParam(): Observable<ProductCategoryKey> {
        // Emits the product and category key once, built at the moment the presenter asks for it.
        return Observable.just(productParam)
    }

    override fun intentErrorRetry(): Observable<ProductCategoryKey> {
        // Every retry click re-sends the same product and category key.
        return btnErrorRetry.clicks().map { productParam }
    }

    override fun intentFavorite(): Observable<FavoriteProductUseCase.Param> {
        return favoriteRelay.map { FavoriteProductUseCase.Param(shownProductId ?: productId, categoryId, it) }
    }

    override fun render(viewModel: ProductViewState) {
        AppLogger.logMessage { "Render: $viewModel" }
        // LOADING shows the progress view and RETRY shows the retry view; the content and the
        // error scroll view follow contentState on their own.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(content, viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        bindProduct(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
        setProductImage(viewModel.holderImage)
        // Badge snacks are anchored to the coordinator layout.
        snackAwardsHelper.showSnack(viewModel.badgesUnlocked, coordinatorLayout)
        val downloadActionEnabled = viewModel.enableDownloadAction
        val downloadDone = viewModel.productIsSynchronized
        // The menu is only changed once both download values are known; the field is set before
        // updateDownloadIcon because that method reads it.
        if (downloadActionEnabled != null && downloadDone != null) {
            showDownloadMenu()
            this@ProductFragment.downloadActionEnabled = downloadActionEnabled
            updateDownloadIcon(downloadDone)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.product_toolbar, menu)
        this.menu = menu

        // The loader item's icon is mutated so starting its animation does not share state with
        // other users of the same drawable; a start failure is logged and the menu still appears.
        val menuItem = menu.findItem(R.id.menu_loader)
        if (menuItem != null) {
            val icon = menuItem.icon
            if (icon != null) {
                try {
                    icon.mutate()
                    menuItem.icon = icon
                    (icon as Animatable).start()
                } catch (e: IllegalStateException) {
                    AppLog.log("onCreateOptionsMenu: $e")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handlers only emit to subjects and log; returning the superclass result leaves other
        // items to default handling.
        when (item.itemId) {
            R.id.action_favorite -> onFavoriteClicked(item)
            R.id.action_download -> onDownloadClicked(item)
            R.id.action_share -> trackShare()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupTabs() {
        // The pager and the tabs drive each other; selecting an already selected tab or page
        // raises no new selection, so this does not loop.
        pagerDescription.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.getTabAt(position)?.select()
            }
        })
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pagerDescription.currentItem = tab.position
                // Maps the tab title back to its section; the titles come from getSectionTitle, so
                // they must match the strings in toDescriptionType or it throws.
                val type = toDescriptionType(tab.text.toString())
                val params = Bundle()
                params.putString("hp_value", "app/product_" + type.queryName)
                params.putString("hp_oid", productId)
                trackerHelper.logEventWithBundle(params, "hp_cat_click")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Starts loading through intentLoad; this runs on each onViewCreated, so a recreated view
        // loads again.
        pageReadySignal.onNext(Unit)
    }

    private fun bindProduct(product: Product?) {
        if (product != null) {
            // A product with no model is handled as a series for analytics, tab choice and the
            // description adapter.
            series = product.model == null
            shownProductId = product.id
            // A null description adapter marks the first bind, so the screen view is logged only
            // once per view.
            if (pagerDescription.adapter == null) {
                val params = Bundle()
                params.putString("hp_value", if (series) "app/serie" else "app/product")
                trackerHelper.logEventWithBundle(params, "hp_screen_view")
            }

            productName.text = product.name

            val model = product.model
            if (model != null) {
                productModel.text = model
                productModel.visibility = View.VISIBLE
            } else {
                productModel.visibility = View.GONE
            }

            // Load and display price asynchronously
            val loadingProgressBar = progressProductStartingPrice
            // The price is fetched apart from the view state; the progress bar stays visible until
            // the callback runs.
            if (loadingProgressBar != null) {
                loadingProgressBar.visibility = View.VISIBLE
                // Disposing the old loader keeps a slower earlier request from overwriting the
                // price of a later bind.
                priceLoader?.dispose()
                priceLoader = ProductPriceLoader(getProductWithPrice)
                priceLoader?.loadProductWithPrice(product) { p ->
                    val priceView = price
                    if (priceView != null) {
                        loadingProgressBar.visibility = View.INVISIBLE

                        val priceText = p.category
                        if (priceText != null) {
                            // When the priced product has no model the text reads as the starting
                            // price label plus a space followed by the price; otherwise only the
                            // price is shown, drawn in black by the span.
                            priceView.text =
                                if (p.model == null) getString(R.string.product_starting_price) + " " else ""
                            val priceSpan = SpannableString(priceText)
                            priceSpan.setSpan(
                                ForegroundColorSpan(Color.BLACK),
                                0,
                                priceSpan.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            priceView.append(priceSpan)
                            priceView.visibility = View.VISIBLE
                        } else {
                            priceView.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // The placeholder image is shown only when the product has no images; the image pager
            // is rebuilt on every bind.
            image.visibility = if (product.images.isEmpty()) View.VISIBLE else View.GONE
            productImage.visibility = View.GONE
            pager.adapter = ProductImagePagerAdapter(
                childFragmentManager,
                product.images,
                product.name
            )
            indicator.setupWithViewPager(pager)

            val description = product.description
            if (description != null) {
                val releaseDate = product.releaseDate
                // The pre-release label needs both a release date and a description equal to "F";
                // otherwise its visibility is left as it was.
                if (releaseDate != null && description == "F") {
                    preR.visibility = View.VISIBLE
                    preR.text = getString(
                        R.string.product_pre_release,
                        releaseDate.formatDate("MMM d, yyyy", Locale.US)
                    )
                }
            }
            // Tabs and pages are built only once; later renders keep the first set even if the
            // product data changes.
            if (pagerDescription.adapter == null) {
                var descriptionsType = mutableListOf<SpecSection>()
                // Products with a model get eight sections when available and seven without SKUS
                // when not; series get six, without ACCESSORIES and SERVICES.
                val descriptions = product.model?.let {
                    if (product.isAvailable) {
                        listOf(
                            SpecSection.OVERVIEW,
                            SpecSection.SELLING_POINTS,
                            SpecSection.ASSETS,
                            SpecSection.ACCESSORIES,
                            SpecSection.SUPPLIES,
                            SpecSection.SKUS,
                            SpecSection.SERVICES,
                            SpecSection.DETAILED_SPECIFICATIONS,
                        )
                    } else {
                        listOf(
                            SpecSection.OVERVIEW,
                            SpecSection.SELLING_POINTS,
                            SpecSection.ASSETS,
                            SpecSection.ACCESSORIES,
                            SpecSection.SUPPLIES,
                            SpecSection.SERVICES,
                            SpecSection.DETAILED_SPECIFICATIONS,
                        )
                    }
                } ?: listOf(
                    SpecSection.OVERVIEW,
                    SpecSection.SELLING_POINTS,
                    SpecSection.ASSETS,
                    SpecSection.SUPPLIES,
                    SpecSection.SKUS,
                    SpecSection.DETAILED_SPECIFICATIONS
                )
                // The list is then narrowed by brand in the steps below; the order of the list is
                // the order of the tabs and pages.
                descriptionsType.addAll(descriptions)

                // SUPPLIES stays only for brand "18972"; a null brand drops it too.
                if (product.brand == null || product.brand != "18972") {
                    descriptionsType = descriptionsType.asSequence().filter {
                        it != SpecSection.SUPPLIES
                    }.toMutableList()
                }

                // For example, a model product that is available with brand "7491307" starts with
                // eight sections, loses SUPPLIES and then ACCESSORIES, and keeps SERVICES, since
                // that brand is only in the first list below.
                if (product.model != null) {
                    if (product.brand != null) {
                        if (product.brand in listOf(
                                "20063457",
                                "8386448",
                                "382085",
                                "215348",
                                "20008722",
                                "12771",
                                "8362107",
                                "8133386",
                                "8176594",
                                "7491307"
                            )
                        ) {
                            descriptionsType = descriptionsType.asSequence().filter {
                                it != SpecSection.ACCESSORIES
                            }.toMutableList()
                        }

                        if (product.brand in listOf(
                                "20063457",
                                "8386448",
                                "382085",
                                "215348",
                                "20008722",
                                "12771",
                                "8362107",
                                "8133386",
                                "8176594"
                            )
                        ) {
                            descriptionsType = descriptionsType.asSequence().filter {
                                it != SpecSection.SERVICES
                            }.toMutableList()
                        }
                    }
                }

                // Tabs are added in list order so tab index and pager page index point to the same
                // section.
                descriptionsType.forEach {
                    tabs.addTab(tabs.newTab().setText(it.getSectionTitle(context)))
                }
                tabs.visibility = View.VISIBLE
                // The callback reports whether comparing is active and which services are
                // selected; it controls the compare button.
                pagerDescription.adapter = ProductDescriptionPagerAdapter(
                    childFragmentManager,
                    gson,
                    descriptionsType,
                    categoryId,
                    productId,
                    series,
                    filters,
                    query
                ) { isEnabled, selectedService ->
                    if (isEnabled) {
                        compare.visibility = View.VISIBLE
                        // With two or more selections the button opens a comparison of the first
                        // two, both in this page's category; with fewer it is greyed out and its
                        // click does nothing.
                        if (selectedService.size >= 2) {
                            compare.isClickable = true
                            compare.setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
                            compare.setOnClickListener {
                                startActivity(
                                    CompareActivity.newIntent(
                                        context,
                                        selectedService[0],
                                        categoryId,
                                        selectedService[1],
                                        categoryId
                                    )
                                )
                            }
                        } else {
                            compare.isClickable = false
                            compare.setBackgroundColor(ContextCompat.getColor(context, R.color.cool_grey))
                            compare.setOnClickListener { }
                        }
                    } else {
                        compare.visibility = View.GONE
                    }
                }

                // Seleccionar la pestaña basándose en los parámetros recibidos
                if (fromCarePack || fromChatBotDocument) {
                    // Posted so the page is chosen after the new adapter has been applied; with
                    // neither flag set the pager stays on its first page.
                    pagerDescription.post {
                        // Each section appears once in the list, so at most one index matches; if
                        // the target section was removed, the current page does not change.
                        descriptionsType.forEachIndexed { index, type ->
                            if (fromCarePack) {
                                if (product.model == null) {
                                    if (type == SpecSection.SKUS) {
                                        pagerDescription.currentItem = index
                                    }
                                } else if (type == SpecSection.SERVICES) {
                                    pagerDescription.currentItem = index
                                }
                            } else if (fromChatBotDocument && type == SpecSection.ASSETS) {
                                pagerDescription.currentItem = index
                            }
                        }
                    }
                }

                // Sends the section names in lower case joined by commas, for example
                // "overview,selling_points,assets".
                val type = TextUtils.join(",", descriptionsType.map { it.name.lowercase() })
                compareIntents.onNext(ProductDetailUseCase2.ProductDetailParam(productId, categoryId, type))
            }

            // Passes isFeatured to the download icon and isPurchasable to the favorite icon's
            // checked state.
            updateFavoriteIcon(product.isFeatured, product.isPurchasable)
        }
    }

    private fun setProductImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            productImage.setImageBitmap(bitmap)
        }
    }

    /**
     * Reverse of the tab titles; any text not listed here throws a RuntimeException, so a new
     * section needs an entry here as well.
     */
    private fun toDescriptionType(text: String): SpecSection {
        return when (text) {
            getString(R.string.product_overview) -> SpecSection.OVERVIEW
            getString(R.string.product_selling_point) -> SpecSection.SELLING_POINTS
            getString(R.string.product_assets) -> SpecSection.ASSETS
            getString(R.string.product_skus) -> SpecSection.SKUS
            getString(R.string.product_details) -> SpecSection.DETAILED_SPECIFICATIONS
            getString(R.string.product_accessories) -> SpecSection.ACCESSORIES
            getString(R.string.product_services) -> SpecSection.SERVICES
            getString(R.string.product_supplies) -> SpecSection.SUPPLIES
            else -> throw RuntimeException()
        }
    }

    private fun onFavoriteClicked(item: MenuItem) {
        val params = Bundle()
        params.putString("hp_value", (if (series) "app/serie" else "app/product") + "_bookmarked")
        params.putString("hp_oid", productId)
        trackerHelper.logEventWithBundle(params, "hp_cat_click")
        // The favorite state sent to the presenter is the item's checked state read after
        // toggleCheckedIcon has run.
        item.toggleCheckedIcon(
            requireContext().getTintedDrawable(R.drawable.ic_action_favorited, R.color.black),
            resources.getDrawable(R.drawable.ic_action_favorite, requireContext().theme)
        )
        favoriteRelay.onNext(item.isChecked)
        trackingEvents.onNext("star_lover" to productId)
    }

    private fun onDownloadClicked(item: MenuItem) {
        val params = Bundle()
        params.putString("hp_value", (if (series) "app/serie" else "app/product") + "_offline")
        params.putString("hp_oid", productId)
        trackerHelper.logEventWithBundle(params, "hp_cat_click")
        // The unchecked icon shows a download arrow when downloading is allowed and a disabled
        // cloud otherwise.
        item.toggleCheckedIcon(
            requireContext().getTintedDrawable(R.drawable.ic_action_cloud_done, R.color.black),
            if (downloadActionEnabled) {
                resources.getDrawable(R.drawable.ic_action_download_black, requireContext().theme)
            } else {
                requireContext().getTintedDrawable(R.drawable.ic_action_cloud_disable, R.color.black)
            }
        )
        // When downloads are not allowed the item is disabled right after the click.
        item.isEnabled = downloadActionEnabled
        syncRelay.onNext(item.isChecked)
        trackingEvents.onNext("hacker" to productId)
    }

    private fun trackShare() {
        val params = Bundle()
        params.putString("hp_value", (if (series) "app/serie" else "app/product") + "_share")
        params.putString("hp_oid", productId)
        trackerHelper.logEventWithBundle(params, "hp_cat_click")
        shareIntents.onNext(ProductDetailUseCase4.GetProductParam(productId, categoryId))
    }

    private fun showDownloadMenu() {
        // Swaps the spinning loader for the download action once render knows the download state.
        val loader = menu?.findItem(R.id.menu_loader)
        if (loader != null) {
            loader.isVisible = false
        }
        val download = menu?.findItem(R.id.action_download)
        if (download != null) {
            download.isVisible = true
        }
    }

    private fun updateDownloadIcon(checked: Boolean) {
        val item = menu?.findItem(R.id.action_download)
        if (item != null) {
            item.setCheckedIconDrawable(
                checked,
                requireContext().getTintedDrawable(R.drawable.ic_action_cloud_done, R.color.black),
                if (downloadActionEnabled)
                    resources.getDrawable(R.drawable.ic_action_download_black, requireContext().theme)
                else
                    requireContext().getTintedDrawable(R.drawable.ic_action_cloud_disable, R.color.black)
            )
        }

        if (item != null) {
            // Equivalent to downloadActionEnabled || checked, so a product already synchronized
            // keeps the item enabled; for example false and true gives enabled, false and false
            // gives disabled.
            item.isEnabled = (!downloadActionEnabled && checked) || downloadActionEnabled
        }
    }

    private fun updateFavoriteIcon(isFeatured: Boolean, favorite: Boolean) {
        updateDownloadIcon(isFeatured)
        val favoriteMenu = menu?.findItem(R.id.action_favorite)
        if (favoriteMenu != null) {
            favoriteMenu.setCheckedIconDrawable(
                favorite,
                requireContext().getTintedDrawable(R.drawable.ic_action_favorited, R.color.black),
                resources.getDrawable(R.drawable.ic_action_favorite, requireContext().theme)
            )
        }
    }

    /**
     * Rebuilt on each read from the lazily read arguments.
     */
    private val productParam: ProductCategoryKey
        get() = ProductCategoryKey(productId, categoryId)
}
