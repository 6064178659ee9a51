/*
 * Shows the dashboard screen: a pager of news pages with tabs above a two-column grid of headings.
 * It also turns user actions into RxJava streams for the presenter: initial load, retry, swipe
 * refresh, chat and badge clicks. Dependencies are injected in onCreate and the views are wired in
 * onViewCreated. The fragment hands itself to the presenter in onResume and disposes the presenter
 * in onPause. Each DashboardViewModel the presenter pushes to render sets the progress, error and
 * content visibility, then fills both adapters.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Dashboard
import app.catalog.HeadingParameters
import app.feedback.AnalyticsTracker
import app.headings.HeadingsAdapter
import app.news.NewsPagerAdapter
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.GridSpacingItemDecoration
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.view.BetterSwipeToRefresh
import com.fenbenor.presentation.view.CustoViewPager
import com.google.gson.Gson
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class DashboardFragment : BaseFragment(), DashboardView {
    lateinit var trackerHelper: AnalyticsTracker
    lateinit var presenter: DashboardPresenter
    lateinit var router: DashboardNavigator
    lateinit var gson: Gson

    /**
     * Built lazily on first use in setupViews, so gson must already be injected by onCreate by
     * then.
     */
    private val pagerAdapter: NewsPagerAdapter by lazy { NewsPagerAdapter(childFragmentManager, gson) }
    private val productsAdapter: HeadingsAdapter by lazy {

        // The first heading opens the home screen, "services" opens the services screen, any other heading its url
        HeadingsAdapter {
            // The pair holds the clicked position and the heading. Position 0 is checked first, so
            // a "services" heading at position 0 still opens home.
            if (it.first == 0) {
                // The cast requires the host activity to be a HomeActivity; any other host throws
                // here.
                router.openHome(lifecycleActivity as HomeActivity)
            } else if (it.second.id == "services") {
                val params = it.second.parameters
                // A services heading without parameters, or any other heading without a url, does
                // nothing on click.
                if (params != null) {
                    router.openServices(params.headerUrl, params.headerLink, params.isExternal, params.servicesOid, params.warrantyUrl, params.daasOid)
                }
            } else {
                val url = it.second.url
                if (url != null) {
                    router.openHeading(url, it.second.name, it.second.isExternal, it.second.tag)
                }
            }
        }
    }
    /**
     * Receives Unit each time sections are drawn from a finished, non-loading state.
     */
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * badgeClicks returns this subject itself, so callers see whatever is pushed into it.
     */
    private val skuClickSubject: PublishSubject<HeadingParameters> = PublishSubject.create()


    private fun renderSections(view: Dashboard?, isLoading: Boolean) {
        // With null data the adapters keep their previous content.
        if (view != null) {
            pagerAdapter.setNews(view.news.toList())
            // Swiping between pages is turned on only when there are at least two news items; one
            // item gives false.
            requireView().findViewById<CustoViewPager>(R.id.viewPager).enableScroll = view.news.size > 1
            productsAdapter.headingsList = view.headings.toList()

            if (!isLoading) {
                refreshSubject.onNext(Unit)
            }
        }
    }

    private fun setupViews() {
        val pagerProductRow = requireView().findViewById<CustoViewPager>(R.id.viewPager)
        pagerProductRow.setAdapter(pagerAdapter)
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pagerProductRow)

        val recycler = requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = productsAdapter
        }
        // With spans 1 or 2 out of 2, positions 0 and 1 share a row, position 2 fills one, and the
        // pattern repeats.
        val gridLayoutManager = GridLayoutManager(this.requireContext(), 2)
        // Every third item spans both columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: position 5 gives (5+1) % 3 == 0, so it spans 2 columns; position 4
                // gives 2, so it spans 1.
                return if ((position + 1) % 3 == 0) 2 else 1
            }
        }

        recycler.setLayoutManager(gridLayoutManager)
        recycler.addItemDecoration(GridSpacingItemDecoration(20))
    }

    override fun render(viewModel: DashboardViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // Computed once, so the progress view and the refresh signal in renderSections agree.
        val isLoading = viewModel.loadingState == LoadingState.LOADING
        setProgressVisible(isLoading)
        // The swipe spinner is cleared on every render whatever the state, while progress is shown
        // through setProgressVisible.
        setRefreshingState(requireView().findViewById<BetterSwipeToRefresh>(R.id.swipeRefreshLayout), false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(requireView().findViewById<FrameLayout>(R.id.content), viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        renderSections(viewModel.data, isLoading)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    /**
     * Every call builds a new click stream on the chat button, mapped to Unit, and logs an
     * analytics event per click.
     */
    override fun chatClicks(): Observable<Unit> = requireView().findViewById<FloatingActionButton>(R.id.floatingBtnChatBot).clicks().map { }.doOnNext { trackerHelper.logEvent("hp_chatbot_launch") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dashboard_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so the presenter is re-attached on each return to the
        // foreground.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        trackerHelper.logEventWithBundle(Bundle().apply {
            putString("hp_value", "app/homepage")
        }, "hp_screen_view")
        presenter.attach(this)
    }

    /**
     * Emits the label once and completes; retry and refresh emit the same label.
     */
    override fun loadRequests(): Observable<String> = Observable.just(headingLabel)

    companion object {
        fun newInstance(): DashboardFragment =
            DashboardFragment()
    }

    /**
     * Throws if read while the fragment is not attached to a context.
     */
    private val headingLabel: String get() = context!!.getString(R.string.heading_my_products_label)

    override fun retryRequests(): Observable<String> =
        requireView().findViewById<TextView>(R.id.btnErrorRetry).clicks().map { headingLabel }

    override fun refreshRequests(): Observable<String> =
        requireView().findViewById<BetterSwipeToRefresh>(R.id.swipeRefreshLayout).refreshes().map { headingLabel }

    override fun badgeClicks(): Observable<HeadingParameters> {
        return skuClickSubject
    }
}
