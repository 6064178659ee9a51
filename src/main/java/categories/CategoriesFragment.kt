/*
 * Shows the list of product categories and turns the user's actions into streams for the
 * presenter. Injection happens in onCreate, and the list is wired to its adapter before
 * presenter.attach in onViewCreated. The presenter then pushes view models back through render,
 * which sets the spinner, retry, content, error and snackbar areas for each state. The presenter's
 * subscriptions are cancelled in onDestroyView, and a screen-view event is logged on every resume.
 */
package categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.Category
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.categories_fragment.*

class CategoriesFragment : BaseFragment(), CategoriesView {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker
    @Inject
    lateinit var presenter: CategoriesPresenter

    private val adapter = CategoryAdapter()

    companion object {
        fun create() = CategoriesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated: presenter and trackerHelper are lateinit, so reading them
        // earlier throws UninitializedPropertyAccessException.
        viewRenderer().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the subscriptions made in attach, so no render reaches a destroyed view; a
        // recreated view attaches again in onViewCreated.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        val bundleScreenView = Bundle()
        bundleScreenView.putString("hp_value", "app/products")
        // Runs on every resume, so coming back to this screen logs the event again.
        trackerHelper.logEventWithBundle(bundleScreenView, "hp_screen_view")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.categories_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Attaching subscribes to initialLoad, which emits at once, so the list and its adapter
        // are set up first.
        presenter.attach(this)
    }

    override fun render(viewModel: CategoriesViewModel) {
        AppLogger.logMessage {
            "Render: $viewModel"
        }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // Every render stops the swipe spinner, whether the refresh ended in fresh content or a
        // snackbar.
        setRefreshingState(swipeRefreshLayout, false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(content, viewModel.contentState == ContentState.CONTENT)
        // This area is shown only for the ERROR content state, e.g. after errorState or
        // retryState.
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        // Only contentState carries data; loading, retry, error and snack states leave it null, so
        // the list keeps its previous items.
        viewModel.data?.apply {
            showCategories(this)
        }
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    private fun setupRecyclerView() {
        with(categoriesList) {
            setHasFixedSize(true)
            adapter = this@CategoriesFragment.adapter
        }
    }

    private fun showCategories(data: List<Category>) {
        // toList passes a new list, so later changes to the presenter's list do not change the
        // adapter's rows.
        adapter.setCategories(data.toList())
        categoriesList.scrollToPosition(0)
    }

    // Emits one Unit on subscription, which starts the single initial load in the presenter.
    override fun initialLoad(): Observable<Unit> = Observable.just(Unit)

    override fun retryClicks(): Observable<Unit> = btnErrorRetry.clicks().map(RetryClickMapper::consume)

    override fun refreshClicks(): Observable<Unit> = swipeRefreshLayout.refreshes().map(RefreshClickMapper::consume)

    // The same subject the rows push into, so every row click reaches the presenter.
    override fun categoryClicks(): Observable<Category> = adapter.categoryClicks


    // consume returns Unit for any input, matching the Observable<Unit> these streams return.
    object RetryClickMapper {
        fun consume(value: Any) {}
    }

    object RefreshClickMapper {
        fun consume(value: Any) {}
    }
}
