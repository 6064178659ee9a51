/*
 * Lists product categories and forwards user intents to a presenter, which sends view models back
 * through render. The presenter is attached in onResume and disposed in onPause, so the intent
 * streams are rebuilt on each resume. Because the initial-load intent fires once per attach, data
 * reloads every time the screen returns to the foreground. Category taps flow from the adapter's
 * subject through categorySelectionIntent to the presenter.
 */
package dorreno

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.Category
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable as p_2
import kotlinx.android.synthetic.main.care_pack_finder_fragment.*

class DorreNoFragment : BaseFragment(), DorreNoView {
    // Assigned by injection in onCreate and must be set before onResume calls attach.
    lateinit var presenter: DorreNoPresenter

    // Held as a fragment field, so its selection subject outlives view recreation.
    private val categoryAdapter = CategoryAdapter()

    companion object Factory {
        fun newInstance() = DorreNoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.care_pack_finder_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initialLoadIntent(): p_2<Unit> {
        // Emits a single Unit, so each attach triggers exactly one load.
        return p_2.just(Unit)
    }

    override fun errorRetryIntent(): p_2<Unit> {
        return btnErrorRetry.clicks().map { Unit }
    }

    override fun refreshIntent(): p_2<Unit> {
        return swipeRefreshLayout.refreshes().map { Unit }
    }

    override fun categorySelectionIntent(): p_2<Category> {
        return categoryAdapter.selectionSubject
    }

    override fun render(viewModel: DorreNoViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)
        // Every render stops the pull-to-refresh spinner, whatever the state.
        swipeRefreshLayout.setRefreshingState(false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        content.setVisibleState(viewModel.contentState == ContentState.CONTENT)
        // Scroll visibility follows the error state, not the content state.
        setScrollVisible(viewModel.contentState == ContentState.ERROR)

        showCategories(viewModel.data)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
    }

    private fun setupRecyclerView() {
        list.setHasFixedSize(true)
        list.adapter = categoryAdapter
    }

    // A non-null list replaces the adapter items and scrolls back to the top. Null, which the
    // loading, retry, error and snackbar states carry, leaves the current list on screen.
    private fun showCategories(list: List<Category>?) {
        list?.let {
            categoryAdapter.items = it
            this.list.scrollToPosition(0)
        }
    }
}
