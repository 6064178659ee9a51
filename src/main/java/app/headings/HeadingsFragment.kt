/*
 * Screen that shows the heading list, feeds user actions to HeadingsPresenter and sends heading
 * taps to HeadingNavigator. The presenter is attached in onResume and disposed in onPause, so it
 * drives the view only while the screen is in front. The presenter reads the three header streams
 * as inputs and pushes state back through render. render sets the progress, retry, content and
 * error views from the view model's loading and content states, and passes new data to the
 * adapter.
 */
package app.headings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Heading
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import io.reactivex.Observable
import javax.inject.Inject

class HeadingsFragment : BaseFragment(), HeadingsContract {

    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var router: HeadingNavigator
    @Inject lateinit var presenter: HeadingsPresenter

    /**
     * Created on first use in setupRecyclerView, which runs after onCreate has injected router.
     */
    private val adapter: HeadingsAdapter by lazy {
        HeadingsAdapter(headingClickListener = {
            val (position, heading) = it
            when {
                // The first row always opens products, whatever its heading is. Other rows open
                // services when the id is "services" and otherwise open the heading's url. If
                // parameters or url is null, the tap does nothing.
                position == 0 -> router.openProducts(lifecycleActivity)
                heading.id == "services" -> heading.parameters?.apply {
                    router.openServices(headerUrl, headerLink, isExternal, servicesOid, warrantyUrl, daasOid)
                }
                else -> heading.url?.apply {
                    router.openHeading(this, heading.name, heading.isExternal, heading.tag)
                }
            }
        })
    }

    private fun getParam(): String = requireContext().getString(R.string.heading_my_products_label)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is read; onResume and the click listener both rely on
        // it.
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachView in onResume, so presenter work stops whenever the screen leaves
        // the foreground.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("hp_value", "app/headings")
        // Logs a screen-view event with the screen path on every resume, not only on first
        // creation.
        trackerHelper.logEventWithBundle(bundle, "hp_screen_view")
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun render(viewModel: HeadingsViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)

        // Every render stops the pull-to-refresh spinner, whatever the new state is.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshingState(false)

        setLoadingState(viewModel.loadingState == LoadingState.RETRY)

        requireView().findViewById<FrameLayout>(R.id.content).setVisibleState(viewModel.contentState == ContentState.CONTENT)

        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        // Null data leaves the current list on screen unchanged.
        viewModel.data?.apply { updateHeadings(this) }

        viewModel.notificationNumber?.let {
            (lifecycleActivity as ABaseActivity).updateNotificationCount(it.toInt())
        }
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    override fun headerTitle(): Observable<String> {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Each pull-to-refresh emits the same my-products label string. headerLink does the same
        // for retry taps, and headerUrl emits the label once when subscribed.
        return swipeRefreshLayout.refreshes().map { getParam() }
    }

    override fun headerLink(): Observable<String> {
        val btnErrorRetry = requireView().findViewById<TextView>(R.id.btnErrorRetry)
        return btnErrorRetry.clicks().map { getParam() }
    }

    override fun headerUrl(): Observable<String> {
        return Observable.just(getParam())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.headings_fragment, container, false)
    }

    companion object {
        /**
         * Creator HeadingsFragment
         */
        fun create(): HeadingsFragment = HeadingsFragment()
    }

    private fun setupRecyclerView() = with(requireView()) {
        with(requireView().findViewById<RecyclerView>(R.id.rvHeadings))
        {
            setHasFixedSize(true)
            this.adapter = this@HeadingsFragment.adapter
        }
    }

    private fun updateHeadings(headings: List<Heading>?) {
        // Gives the adapter its own copy of the list, so later changes to the source do not reach
        // the displayed rows.
        headings?.let { adapter.headingsList = it.toList() }
        // Scrolls back to the top on every call, even when headings is null and the list was not
        // replaced.
        requireView().findViewById<RecyclerView>(R.id.rvHeadings).scrollToPosition(0)
    }
}
