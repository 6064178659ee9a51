/*
 * Drives a search screen that turns user input into Rx streams for a presenter and draws whatever
 * SearchViewModel it gets back. The presenter pulls each stream through the SearchView2 observe
 * methods once attachView runs in onViewCreated, and pushes state back through render. Typing,
 * retry taps, adapter clicks, filter-activity results, permission grants and scroll paging each
 * become an Observable; PublishSubject fields connect callbacks that come from outside Rx, such as
 * onActivityResult, into those streams. Analytics bundles are logged at screen views, searches,
 * filter launches and redirects, and detachView in onDestroyView ends the exchange.
 */
package app.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.filters.FiltersActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.fenbenor.presentation.view.EndlessScrollListener
import com.fenbenor.presentation.view.LoadingImageFrameLayout
import app.text.getBooleanArgument
import app.text.getStringArgument
import app.text.hideKeyboard
import extensions.ifTrue
import extensions.onClick
import app.text.setOnEnterListener
import app.text.showKeyboard
import extensions.toFormattedText
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import app.feedback.AnalyticsTracker
import app.feedback.BadgeSnackView
import kotlinx.android.synthetic.main.search_fragment.*
import logging.Logger
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import com.google.gson.Gson as e_2
import app.search.SearchViewModel.SearchQuery
import app.search.SearchViewModel.SearchResult
import app.search.SearchViewModel.Suggestion
import app.search.SearchViewModel.TabCategory
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.usecase.RefreshProductPrice
import app.usecase.SearchUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

/**
 * Injected fields are populated in onCreate, so nothing below that reads them may run earlier.
 */
class SearchFragment : BaseFragment(), SearchView2 {

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var snackAwardsHelper: BadgeSnackView

    @Inject
    lateinit var gson: e_2

    @Inject
    lateinit var getProductResultWithPrice: RefreshProductPrice

    @Inject
    lateinit var getSkuPrice: SearchUseCase

    @Inject
    lateinit var scheduler: v_2

    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Lazy because fragment arguments can only be read after the fragment is attached, not while
     * the instance is being constructed.
     */
    private val fromCarePack by lazy { getBooleanArgument(ARGS_FROM_CARE_PACK) }
    private val query by lazy { getStringArgument(ARGS_QUERY_SEARCH) }
    /**
     * Emits when a search should run on the current text: after the toolbar preloads a query, or
     * when Enter is pressed; observeSearchTypeChanges reads from it.
     */
    private val searchTaps = PublishSubject.create<Unit>()
    /**
     * Fed by the no-results redirect click and exposed as observeClearClicks; as a PublishSubject,
     * it emits nothing to a subscriber that arrives after a click.
     */
    private val redirectRequests = PublishSubject.create<Unit>()
    /**
     * Carries the parsed product filters with the product count returned by FiltersActivity;
     * observeFiltersCount exposes it.
     */
    private val filterResults = PublishSubject.create<Pair<List<Filter>, Int>>()
    private val podcastFilterResults = PublishSubject.create<List<Filter>>()
    /**
     * Emits once the camera permission is granted, so that a scan that was held back by
     * observeProgress is retried.
     */
    private val permissionRequests = PublishSubject.create<Unit>()

    private val suggestionsAdapter = SuggestionsAdapter()
    /**
     * Lazy because its constructor reads two lateinit use cases, which would not yet be set if
     * this ran during field initialisation, before injection.
     */
    private val resultsAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(getProductResultWithPrice, getSkuPrice)
    }

    companion object {
        private const val ARGS_FROM_CARE_PACK = "args_from_care_pack"
        private const val ARGS_QUERY_SEARCH = "args_query_search"
        private const val REDIRECT_EVENT = "app/searchnoresults_redirect"
        private const val REQUEST_FILTERS = 1
        private const val REQUEST_PODCAST_FILTERS = 2
        // Camera permission request
        private const val REQUEST_CODE = 2

        /**
         * query defaults to an empty string, which makes the toolbar tap show the keyboard instead
         * of running a search.
         */
        fun newInstance(fromCarePack: Boolean, query: String = ""): SearchFragment {
            val fragment = SearchFragment()
            val args = Bundle()
            args.putBoolean(ARGS_FROM_CARE_PACK, fromCarePack)
            args.putString(ARGS_QUERY_SEARCH, query)
            fragment.arguments = args
            return fragment
        }
    }

    // region lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.search_fragment, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These labels are set before attachView so the presenter already has them when it starts
        // reading the view.
        with(presenter) {
            allName = getString(R.string.search_category_all)
            podcastsTabName = getString(R.string.search_podcast_category)
        }

        search_redirect_text.text =
                getString(R.string.search_hpwebsite_redirect).toFormattedText(context)
        presenter.attachView(this)

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        val data = Bundle()
        data.putString("hp_value", "app/search")
        trackerHelper.logEventWithBundle(data, "hp_screen_view")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-null intent is handled; a cancelled filter screen, or filters
        // that fail to parse to non-null, emit nothing.
        if (requestCode == REQUEST_FILTERS && resultCode == Activity.RESULT_OK && data != null) {
            val count = FiltersActivity.getNbProducts(data)
            val filters = FiltersActivity.parseFilters(gson, data)
            if (filters != null) {
                filterResults.onNext(filters to count)
            }
        } else if (requestCode == REQUEST_PODCAST_FILTERS && resultCode == Activity.RESULT_OK && data != null) {
            val filters = PodcastFiltersActivity.parseFilters(gson, data)
            if (filters != null) {
                podcastFilterResults.onNext(filters)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, since the request asks for the camera permission
        // alone.
        if (requestCode == REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequests.onNext(Unit)
        }
    }

    // endregion lifecycle

    // region render

    override fun render(viewModel: SearchViewModel) {
        Logger.debug { "Render: $viewModel" }

        // Each LoadingState value maps to its own indicator: LOADING to the main loader, TOOLBAR
        // to the toolbar loader, RETRY to the retry button.
        setLoadingState(viewModel.loadingState == LoadingState.LOADING)

        loading_toolbar.visibility = if (viewModel.loadingState == LoadingState.TOOLBAR) View.VISIBLE else View.INVISIBLE

        showRetry(viewModel.loadingState == LoadingState.RETRY)

        setVisibleState(content, viewModel.contentState == ContentState.CONTENT)

        setVisibleState(emptyView, viewModel.contentState == ContentState.EMPTY)

        // The scroll visibility flag is true only when contentState is ERROR.
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // enableShowMore is passed as the care-pack flag and is force-unwrapped there, so it must
        // be non-null whenever resultSearch is non-null.
        showResults(viewModel.suggestions, viewModel.resultSearch, viewModel.enableShowMore)
        showError(viewModel.errorMessage)

        viewModel.enableShowMore?.let {
            endlessScrollListener.setEndlessEnabled(it)
        }

        // A null or false clearShowMore leaves the paging listener as it is; only true resets it
        // so paging starts over.
        viewModel.clearShowMore?.let {
            it.ifTrue {
                endlessScrollListener.reset()
            }
        }

        // Skipped once the fragment is detached from its activity, because the snack needs the
        // activity's content root.
        activity?.let {
            snackAwardsHelper.showSnack(viewModel.badgesUnlocked, it.findViewById<View>(android.R.id.content) as ViewGroup)
        }
    }

    // endregion render

    private fun setupViews() {
        val activity = activity as ABaseActivity
        activity.setSupportActionBar(toolbar)

        // The reveal animation plays first; only when it ends does the tap either search the
        // preset query or open the keyboard.
        toolbar.onClick {
            showToolbarAnimation {
                if (query.isNotEmpty()) {
                    searchEdit.setText(query)
                    searchTaps.onNext(Unit)
                } else {
                    showSearchKeyboard()
                }
            }
        }

        search_suggestions.adapter = suggestionsAdapter

        search_results.adapter = resultsAdapter
        // endlessScrollListener is assigned only if the RecyclerView already has a layout manager.
        // Without one, the next line and intentLoadNextPage throw because the lateinit property was
        // never set.
        search_results.layoutManager?.let {
            endlessScrollListener = EndlessScrollListener(it, 2)
        }
        search_results.addOnScrollListener(endlessScrollListener)

        searchEdit.setOnEnterListener {
            searchTaps.onNext(Unit)
        }
    }

    /**
     * Null lists leave the current display untouched; if both are non-null, the results block runs
     * last, so the results list is the one left visible.
     */
    private fun showResults(suggestions: List<Suggestion>?, resultSearch: SearchResult?, isPermanentCarePack: Boolean?) {
        suggestions?.let {
            search_suggestions.visibility = View.VISIBLE
            search_results.visibility = View.GONE
            suggestionsAdapter.setSuggestions(it)
        }

        resultSearch?.let {
            search_suggestions.visibility = View.GONE
            search_results.visibility = View.VISIBLE

            resultsAdapter.update(
                    it.tabCategories,
                    it.tabCategoriesLoading,
                    it.hasSelectedFilter,
                    it.totalCount,
                    isPermanentCarePack!!,
                    it.products,
                    it.podcasts)

            // While tab categories are still loading, the list jumps back to the top so the new
            // results start from the first row.
            if (it.tabCategoriesLoading) {
                search_results.scrollToPosition(0)
            }

            // With no products and no podcasts, the no-results screen view is logged on each such
            // render, and the redirect listener is replaced, not added to.
            if (it.podcasts.isEmpty() && it.products.isEmpty()) {
                val text = getString(R.string.search_no_result_found, it.query)
                val data = Bundle()
                data.putString("hp_value", "app/searchnoresults")
                trackerHelper.logEventWithBundle(data, "hp_screen_view")
                search_no_results.text = text
                // The outer it is the SearchResult, so the click logs the query that produced the
                // empty result.
                search_empty_redirect.setOnClickListener { _ ->
                    // Set Tracking event
                    val temp = Bundle()
                    temp.putString("hp_value", REDIRECT_EVENT)
                    temp.putString("hp_term", it.query)
                    trackerHelper.logEventWithBundle(temp, "hp_search_click")
                    redirectRequests.onNext(Unit)
                }
            }
        }
    }

    private fun showToolbarAnimation(then: () -> Unit) {
        with(toolbar) {
            visibility = View.VISIBLE
            scaleY = .85f
            // The reveal is centred half a height in from the right edge and grows from half the
            // height to the full width; with width 1080 and height 160, the centre is (1000, 80)
            // and the radius goes from 80 to 1080.
            val circle = ViewAnimationUtils.createCircularReveal(this,
                    width - height / 2, height / 2, height / 2f, width.toFloat()).apply {
                duration = 150
                interpolator = AccelerateInterpolator()
            }
            circle.start()
            // then runs after the 200 ms scale from 0.85 back to 1, which ends after the 150 ms
            // reveal.
            animate().scaleY(1f).setDuration(200).withEndAction {
                then()
            }
        }
    }

    // region SearchView

    override fun observeSearchTypes(): p_2<SearchQuery> = searchEdit.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS, scheduler)
            .filter { searchEdit.hasFocus() }
            .map { SearchQuery(it.toString(), fromCarePack) }

    /**
     * Each podcast click carries the podcast (first) and the clicked view (second), which becomes
     * the shared-element source of the transition.
     */
    override fun observeSearchResults(): p_2<PodcastRequest> = resultsAdapter
            .getPodcastClickSubject()
            .map {
                val activity = requireActivity()
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, it.second, "transitionThumbnail")
                val bundle = options.toBundle()
                // The bitmap is null when the clicked view is not an ImageView (a search result row)
                // or its drawable is not a BitmapDrawable.
                val bitmap = ((it.second as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
                PodcastRequest(it.first.id, bundle, bitmap)
            }

    /**
     * A retry tap resends the text currently in the field with the care-pack flag.
     */
    override fun observeSearchMode(): p_2<SearchQuery> = btnErrorRetry.clicks()
            .map { SearchQuery(searchEdit.text.toString(), fromCarePack) }

    /**
     * Side effects in doOnNext run once per emission for each subscriber, so the click is logged
     * and the keyboard hidden on every search tap.
     */
    override fun observeSearchTypeChanges(): p_2<SearchQuery> = searchTaps.map {
        SearchQuery(searchEdit.text.toString(), fromCarePack)
    }.doOnNext {
        val q = it.queryText
        // After focus moves to content, searchEdit.hasFocus() in observeSearchTypes is false.
        focusContent()
        // Set Tracking event
        val data = Bundle()
        data.putString("hp_value", "app/search_results")
        data.putString("hp_term", q)
        trackerHelper.logEventWithBundle(data, "hp_search_click")
    }

    /**
     * Opens the podcast filter screen; its result comes back through onActivityResult into
     * podcastFilterResults.
     */
    override fun navigateTo(intent: Intent) {
        val data = Bundle()
        data.putString("hp_value", "app/searchresults/filters_podcast_filterschange")
        trackerHelper.logEventWithBundle(data, "hp_cat_click")
        startActivityForResult(intent, REQUEST_PODCAST_FILTERS)
    }

    /**
     * The clicked view must be a LoadingImageFrameLayout, or the cast throws; its drawable can be
     * null, and then no bitmap is passed.
     */
    override fun observeNavigation(): p_2<NavigationEvent> = resultsAdapter
            .getProductClickSubject()
            .map { (skuId, categoryId, clickedView) ->
                val drawable = (clickedView as LoadingImageFrameLayout).drawable
                val bitmap = drawable?.bitmap
                val activity = requireActivity()
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, clickedView, "transitionThumbnail")
                val bundle = options.toBundle()
                NavigationEvent(skuId, categoryId, fromCarePack, bundle, bitmap, searchEdit.text.toString())
            }

    /**
     * Opens the product filter screen, logging the category id; its result comes back into
     * filterResults with the product count.
     */
    override fun openForResult(intent: Intent, categoryId: String) {
        val data = Bundle()
        data.putString("hp_value",
                "app/searchresults/filters_product_filterschange")
        data.putString("hp_oid", categoryId)
        trackerHelper.logEventWithBundle(data, "hp_cat_click")
        startActivityForResult(intent, REQUEST_FILTERS)
    }

    override fun observeCategorySelected(): p_2<TabCategory> = resultsAdapter.getTabCategorySubject()

    override fun observeSuggestionSelection(): p_2<Pair<Suggestion, Boolean>> = suggestionsAdapter
            .getSuggestionClicks()
            .map { it to fromCarePack }

    override fun observeFilterReset(): p_2<Unit> = resultsAdapter.getOpenFilterSubject()

    override fun observeClearClicks(): p_2<Unit> = redirectRequests

    override fun observeBackClicks(): p_2<Unit> = resultsAdapter.getSeeAllClickSubject()

    override fun observeFilters(): p_2<List<Filter>> = podcastFilterResults

    override fun observeFiltersCount(): p_2<Pair<List<Filter>, Int>> = filterResults

    /**
     * Depends on endlessScrollListener having been assigned in setupViews before the presenter
     * subscribes.
     */
    override fun intentLoadNextPage(): p_2<Unit> = endlessScrollListener.loadMoreSubject

    /**
     * Without the permission, the first scan tap requests it and is then filtered out; once it is
     * granted, permissionRequests fires, the check passes, and fromCarePack is emitted to start
     * the scan.
     */
    override fun observeProgress(): p_2<Boolean> = p_2.merge(btnScan.clicks(), permissionRequests)
            .map { fromCarePack }
            .doOnNext { checkCameraPermission() }
            .filter { ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks only when the permission is missing; the answer returns through
     * onRequestPermissionsResult with REQUEST_CODE.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        }
    }

    /**
     * Moving focus away from the field also stops observeSearchTypes from emitting suggestions for
     * text set afterwards.
     */
    private fun focusContent() {
        searchEdit.hideKeyboard()
        content.requestFocus()
    }

    private fun showSearchKeyboard() {
        searchEdit.showKeyboard()
    }

    // endregion SearchView
}
