/*
 * Shows one category's products in a recycler view and connects the screen to a presenter through
 * Rx streams. The presenter drives the screen by calling render with view models. The category id,
 * care-pack flag and optional filters are packed into arguments by newInstance and read back
 * lazily. onCreate injects dependencies and pushes the argument filters into filterSubject.
 * onViewCreated wires the adapter and scroll listener and then attaches the presenter. The
 * override flows turn clicks, refreshes, load-more and compare selections into inputs that carry
 * categoryId and fromCarePack.
 */
package app.category

import app.feedback.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import app.catalog.Product
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.filters.FiltersActivity
import com.fenbenor.presentation.view.EndlessScrollListener
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import app.text.getBooleanArgument
import app.text.getStringArgument
import javax.inject.Inject
import kotlinx.android.synthetic.main.category_fragment.*
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.product2.AppLogger
import app.product.NavigationEvent
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import app.usecase.ProductWithPriceUseCase
import app.usecase.ProductsWithCountUseCase
import app.usecase.SearchUseCase
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class CategoryFragment : BaseFragment(), CategoryActions {
    companion object {
        /**
         * Filters go into the bundle as a JSON string; a null list encodes as JSON null, which the
         * filters property decodes back to null.
         */
        fun newInstance(
            categoryId: String,
            fromCarePack: Boolean,
            filters: List<Filter>?
        ) = CategoryFragment().apply {
            arguments = Bundle().apply {
                putString("args_category_id", categoryId)
                putBoolean("args_from_care_pack", fromCarePack)
                putString("args_filters", Json.encodeToString(filters))
            }
        }
    }

    /**
     * Implemented by the host activity when it wants the flag passed as showMore from
     * showCompareResults.
     */
    interface LoadingListener {
        fun onLoadingChanged(show: Boolean)
    }

    @Inject
    lateinit var trackerHelper: AnalyticsTracker
    @Inject
    lateinit var presenter: CategoryPresenter
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var getProductWithPrice: ProductWithPriceUseCase
    @Inject
    lateinit var getSkuPrice: SearchUseCase
    @Inject
    lateinit var compareRepository: ProductsWithCountUseCase

    private val categoryId: String by lazy { getStringArgument("args_category_id") }
    private val fromCarePack: Boolean by lazy { getBooleanArgument("args_from_care_pack") }
    /**
     * Uses the same Json codec as newInstance, so the string written there round-trips here.
     */
    private val filters: List<Filter>?  by lazy { Json.decodeFromString<List<Filter>?>(getStringArgument("args_filters")) }
    /**
     * An empty filter list still counts as having filters; only a null argument makes this false.
     */
    private val hasFilters: Boolean by lazy { filters != null }
    /**
     * Receives both the argument filters from onCreate and any filters returned by
     * FiltersActivity, and feeds filterStateFlow.
     */
    private val filterSubject = PublishSubject.create<List<Filter>>()
    private val bookmarkSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * A compare selection is two pairs; an inner pair whose first value is non-blank counts as a
     * chosen model in showCompareResults.
     */
    private val compareIntentSubject: PublishSubject<Pair<Pair<String, String>, Pair<String, String>>> = PublishSubject.create()
    private val showCompareSubject: PublishSubject<Pair<Pair<String, String>, Pair<String, String>>> = PublishSubject.create()
    private val compareSelectedSubject: PublishSubject<Boolean> = PublishSubject.create()

    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Null when the host activity does not implement LoadingListener, so loading callbacks are
     * then skipped.
     */
    private val activityHost: LoadingListener? by lazy { activity as? LoadingListener }

    /**
     * Built lazily on first use, after injection, because it needs the injected use cases and
     * tracker. The first callback logs only selections that turn on and forwards every value to
     * showButtonFlow. The second forwards compare requests to compareProductFlow.
     */
    private val categoryAdapter: ProductListAdapter by lazy {
        ProductListAdapter(
            getProductWithPrice,
            getSkuPrice,
            categoryId,
            fromCarePack,
            hasFilters,
            trackerHelper,
            { hasSelectedValue ->
                if (hasSelectedValue) {
                    trackerHelper.logEvent("comparison_button_tapped")
                }
                compareSelectedSubject.onNext(hasSelectedValue)
            },
            { compareIntentSubject.onNext(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)
        // Emits only when arguments carried filters.
        filters?.let { filterSubject.onNext(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used in openIntent, so only FiltersActivity results are
        // read here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            FiltersActivity.readFilters(gson, data)?.let { filterSubject.onNext(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.category_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryRecyclerView.setHasFixedSize(true)
        categoryRecyclerView.adapter = categoryAdapter
        // The scroll listener needs the recycler's layout manager to work out when the end of the
        // list is reached.
        val layoutManager = categoryRecyclerView.layoutManager
        if (layoutManager != null) {
            endlessScrollListener = EndlessScrollListener(layoutManager)
        }
        categoryRecyclerView.addOnScrollListener(endlessScrollListener)
        // Attached last because addFlow and the adapter-based flows read endlessScrollListener and
        // categoryAdapter.
        presenter.attachView(this)

        // Stretches the activity's shared-element enter transition to 2000 ms.
        requireActivity().window.sharedElementEnterTransition.setDuration(2000L)
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString("hp_value", "app/category")
        // Logs a screen view on every resume, including returns from FiltersActivity or product
        // screens.
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives until the fragment is destroyed, not just its view.
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs the tap first, then emits the new state, which clearFlow pairs with categoryId.
     */
    fun onBookmarkClicked(isBookmarked: Boolean) {
        val bundle = Bundle()
        bundle.putString("hp_value", "app/category_bookmarked")
        bundle.putString("hp_oid", categoryId)
        trackerHelper.logEventWithBundle(bundle, "hp_cat_click")

        bookmarkSubject.onNext(isBookmarked)
    }

    override fun openIntent(intent: Intent) {
        val bundle = Bundle()
        bundle.putString("hp_value", "app/category_filters")
        bundle.putString("hp_oid", categoryId)
        trackerHelper.logEventWithBundle(bundle, "hp_cat_click")

        // Opened with request code 1 so onActivityResult can pick up the chosen filters.
        startActivityForResult(intent, 1)
    }

    /**
     * Pull-to-refresh is always stopped here, whatever the loading state.
     */
    override fun render(viewModel: CategoryViewModel) {
        AppLogger.d { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        setRefreshingState(swipeRefreshLayout, false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        content.let { setVisibleState(it, viewModel.contentState == ContentState.CONTENT) }
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        showCompareResults(
            viewModel.products,
            viewModel.hasSelectedValue(),
            viewModel.nbProducts,
            viewModel.isFavorite,
            viewModel.buttonCompare,
            viewModel.showButton,
            viewModel.productIntent
        )
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)

        // Clearing happens before the endless-scroll state is applied, so a fresh list starts
        // paging from the beginning.
        if (viewModel.clearShowMore) {
            endlessScrollListener.reset()
        }

        categoryAdapter.setShowMore(viewModel.enableShowMore)
        endlessScrollListener.setEndlessEnabled(viewModel.enableShowMore)
    }

    private fun showCompareResults(
        list: List<Product>?,
        hasSelectedValue: Boolean,
        nbProducts: Int,
        showMore: Boolean,
        buttonCompare: Pair<Pair<String, String>, Pair<String, String>>,
        showButton: Boolean,
        productIntent: Pair<Intent, Bundle?>?
    ) {
        // A null list leaves the recycler's current items and visibility unchanged.
        list?.let {
            categoryRecyclerView.visibility = View.VISIBLE
            categoryAdapter.setProducts(it, hasSelectedValue, nbProducts)
            activityHost?.onLoadingChanged(showMore)
        }

        compareText.visibility = if (showButton) View.VISIBLE else View.GONE
        // Hiding the button also clears the adapter's compared products to empty pairs.
        if (!showButton) {
            categoryAdapter.comparedProducts = Pair(Pair("", ""), Pair("", ""))
        }
        // Trimming means a whitespace-only id counts as not selected.
        val model1Selected = !buttonCompare.first.first.trim().isEmpty()
        val model2Selected = !buttonCompare.second.first.trim().isEmpty()
        // Both models are selected
        if (model1Selected && model2Selected) {
            compareText.setBackgroundResource(R.drawable.button_accent)
        } else {
            compareText.setBackgroundResource(R.drawable.button_grey)
        }
        // Counts selected models; for example, first ("a", x) and second ("", y) give 1, a grey
        // button and "Compare products 1/2".
        var nbSelected = 0
        if (model1Selected || model2Selected) {
            nbSelected = 1
            if (model1Selected && model2Selected) {
                nbSelected = 2
            }
        }
        compareText.text = "Compare products $nbSelected/2"
        // The listener is replaced on every render and captures that render's selection.
        compareText.setOnClickListener {
            // Emits only when both first ids are non-empty; the background colour above uses the
            // trimmed check instead.
            if (buttonCompare.first.first.length > 0 && buttonCompare.second.first.length > 0) {
                trackerHelper.logEvent("comparison_results_viewed")
                showCompareSubject.onNext(buttonCompare)
            }
        }

        // Any intent in the view model is started immediately, with the optional options bundle.
        productIntent?.let { (intent, options) ->
            startActivity(intent, options)
        }
    }

    /**
     * Carries the argument filters only; later filter changes go through filterStateFlow.
     */
    override val filterFlow get() = Observable.just(Triple(categoryId, fromCarePack, filters))
    /**
     * The error retry button reloads the same category.
     */
    override val selectionFlow get() = btnErrorRetry.clicks().map { Pair(categoryId, fromCarePack) }
    /**
     * Pull-to-refresh emits the category and care-pack flag.
     */
    override val compareFlow get() = swipeRefreshLayout.refreshes().map { Pair(categoryId, fromCarePack) }
    override val compareProductFlow get() = compareIntentSubject.map { it }
    /**
     * Fires each time the endless scroll listener asks for the next page.
     */
    override val addFlow get() = endlessScrollListener.loadMoreSubject.map { Pair(categoryId, fromCarePack) }
    /**
     * Only the emission matters; each display-filter event from the adapter becomes the category
     * id.
     */
    override val titleFlow get() = categoryAdapter.intentDisplayFilter.map { categoryId }
    override val showButtonFlow get() = compareSelectedSubject.map { it }
    override val clearFlow get() = bookmarkSubject.map { Pair(categoryId, it) }
    override val compareButtonFlow get() = showCompareSubject.map { it }
    /**
     * The clicked view must be a LoadingImageFrameLayout: it supplies the shared-element thumbnail
     * named "transitionThumbnail" and the bitmap, which stays null while no image is loaded.
     */
    override val navigationFlow get() = categoryAdapter.intentDisplayProduct.map {
        val transition = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), it.second, "transitionThumbnail")
        val drawable = (it.second as LoadingImageFrameLayout).drawable
        val b = if (drawable == null) null else drawable.bitmap
        NavigationEvent(
            categoryId = categoryId,
            productId = it.first,
            fromCarePack = fromCarePack,
            transitionBundle = transition.toBundle(),
            bitmap = b
        )
    }
    /**
     * Every filter list from filterSubject is sent with the current category and care-pack flag.
     */
    override val filterStateFlow get() = filterSubject.map { Triple(categoryId, fromCarePack, it) }
}
