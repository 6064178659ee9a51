/*
 * Hosts the supplies grid and acts as the view half of a presenter pair. When attachView is called
 * in onViewCreated, the presenter subscribes to the request streams for load, refresh, retry,
 * yield clicks and category taps, and pushes each SuppliesViewModel back through render. Tile taps
 * from the adapter reach the presenter through a PublishSubject. View lookups go through an
 * id-keyed cache, which is emptied in onDestroyView. The presenter lives until onDestroy, so it is
 * attached again each time the view is recreated.
 */
package supplies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.GridSpacingItemDecoration
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.domain.model.productdescription.Supplies
import io.reactivex.Observable as p_2
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SuppliesFragment : BaseFragment(), SuppliesView {
    // Views looked up by id, kept until the view is destroyed
    @JvmField
    var suppliesViewCache: MutableMap<Int, View> = LinkedHashMap()

    @Inject
    lateinit var presenter: SuppliesPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * A PublishSubject does not replay values, so a tap made before the presenter subscribes is
     * dropped.
     */
    private val screenNameSubject = PublishSubject.create<String>()

    /**
     * The lambda only reads trackerHelper when a tile is tapped, which is after onCreate has run
     * the injection.
     */
    private val suppliesAdapter: SuppliesAdapter = SuppliesAdapter {
        trackerHelper.logEventWithParams("colored_box_tapped", mapOf("box_name" to it.tag))
        screenNameSubject.onNext(it.label)
    }

    private var lastState: SuppliesViewModel? = null

    private var hasData = false

    /**
     * This emits a single Unit as soon as it is subscribed, which starts the initial load.
     */
    override fun loadRequests(): p_2<Unit> = p_2.just(Unit)

    /**
     * The result of getCachedView is cast with as, so this throws if the view is missing. Call it
     * only while the view exists, as attachView does from onViewCreated.
     */
    override fun refreshRequests(): p_2<Unit> =
            (getCachedView(ResourceIds.suppliesSwipeRefreshLayout) as SwipeRefreshLayout).refreshes().map { Unit }

    override fun retryRequests(): p_2<Unit> = (getCachedView(ResourceIds.btnErrorRetry) as TextView).clicks().map { Unit }

    override fun yieldClicks(): p_2<Unit> = (getCachedView(ResourceIds.suppliesYieldRedirection) as TextView).clicks()
            .doOnNext {
                // The view is looked up again on each click, and the label's text at tap time is
                // logged.
                trackerHelper.logEventWithParams("supply_navigation_element_tapped",
                        mapOf("supply_element_name" to (getCachedView(ResourceIds.suppliesYieldRedirection) as TextView).text.toString()))
            }
            .map { Unit }

    override fun supplyCategoryClicks(): p_2<String> = screenNameSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // attachView is called on every view creation, but dispose is called only once, when the
        // fragment itself is destroyed.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val params = Bundle()
        params.putString("hp_value", "app/supplies")
        trackerHelper.logEventWithBundle(params, "hp_screen_view")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        presenter.attachView(this)
    }

    private fun setupRecyclerView() {
        with(getCachedView(ResourceIds.suppliesRecyclerView) as RecyclerView) {
            setHasFixedSize(true)
            adapter = suppliesAdapter
            addItemDecoration(GridSpacingItemDecoration(20))
        }
    }

    override fun render(viewModel: SuppliesViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }

        hasData = viewModel.userIsLogged

        val isLoading = viewModel.loadingState == LoadingState.LOADING
        setProgressVisible(isLoading)

        val swipeRefreshLayout = getCachedView(ResourceIds.suppliesSwipeRefreshLayout) as SwipeRefreshLayout
        // The pull-to-refresh spinner is switched off on every render, whatever the loading state.
        setRefreshingState(swipeRefreshLayout, false)

        setLoadingState(viewModel.loadingState == LoadingState.RETRY)

        val suppliesContent = getCachedView(ResourceIds.suppliesContent) as ConstraintLayout

        val contentState = viewModel.contentState
        setVisibleState(suppliesContent, contentState == ContentState.CONTENT)

        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // Only a model in CONTENT state is remembered, so an error or loading render leaves the
        // last shown content in lastState.
        if (viewModel.contentState == ContentState.CONTENT) {
            lastState = viewModel
        }

        // filterNotNull returns a non-null list, so the null check in updateSupplies always passes
        // for calls made from here.
        updateSupplies(viewModel.suppliesData.filterNotNull())

        showError(viewModel.errorMessage)

        showSnackbar(viewModel.snackMessage)
    }

    private fun updateSupplies(data: List<Supplies>?) {
        // The equality check skips the full rebind and the jump to the top when a render brings
        // the same list again.
        if (data != null && suppliesAdapter.supplies != data) {
            (getCachedView(ResourceIds.suppliesRecyclerView) as RecyclerView).visibility = View.VISIBLE
            suppliesAdapter.supplies = data
            scrollSuppliesListToTop()
        }
    }

    private fun scrollSuppliesListToTop() {
        (getCachedView(ResourceIds.suppliesRecyclerView) as RecyclerView).scrollToPosition(0)
    }

    override fun getCachedView(id: Int): View? {
        var cachedView = suppliesViewCache[id]
        if (cachedView == null) {
            // A missing root view or id returns null without caching anything, so later calls try
            // the lookup again.
            cachedView = view?.findViewById<View>(id) ?: return null
            suppliesViewCache[id] = cachedView
        }
        return cachedView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.supplies_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view hierarchy. Clearing them lets the next
        // view's lookups find fresh views instead of stale ones.
        clearViewCache()
    }

    override fun clearViewCache() {
        suppliesViewCache.clear()
    }

    companion object {
        fun newInstance(): SuppliesFragment = SuppliesFragment()
    }
}
