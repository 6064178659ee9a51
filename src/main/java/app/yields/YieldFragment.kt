/*
 * Runs the yield search screen. Typed text is debounced and pushed into one subject and tapped
 * results into another, and the presenter reads both through YieldView once attached. Dependencies
 * are injected in onCreate. onViewCreated attaches the presenter before installing the toolbar,
 * the query listener and the result adapter. Each view model given to render replaces the list and
 * switches between the results list, a no-results message and the empty-search group, while
 * searches and taps are sent as analytics events.
 */
package app.yields

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.product2.AppLogger
import app.ui2.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import com.hp.salescentral.R
import com.fenbenor.domain.model.Yield
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class YieldFragment : BaseFragment(), YieldView {

    companion object {
        fun newInstance() = YieldFragment()
    }

    @Inject
    lateinit var presenter: YieldPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * A PublishSubject only delivers to current subscribers, so queries emitted before
     * presenter.attach subscribes are not replayed.
     */
    private val searchSubject = PublishSubject.create<String>()

    private val yieldClickSubject = PublishSubject.create<Yield>()

    private var isBusy = false

    /**
     * Hides the soft keyboard from whichever view has focus. Nothing happens when no view is
     * focused, and any exception is printed and swallowed.
     */
    fun hideKeyboard(activity: FragmentActivity) {
        try {
            activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }
                .apply {
                    activity.currentFocus?.let {
                        hideSoftInputFromWindow(
                            it.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built on first access, which happens in onViewCreated. A tap logs the tapped SKU, forwards
     * the yield to the presenter, then logs a search event with the whole list size.
     */
    private val adapter by lazy {
        YieldAdapter(
            onClickListenerItemCount = { trackSearch(it) },
            onClickListener = {
                trackerHelper.logEventWithParams("search_result_tapped", mapOf("search_result_element" to it.sku))
                yieldClickSubject.onNext(it)
            }
        )
    }

    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which uses presenter immediately.
        injector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first lets the presenter subscribe to both subjects before the listener below
        // can emit.
        presenter.attach(this)

        (lifecycleActivity as ABaseActivity).setupToolbar(requireView().findViewById<MaterialToolbar>(ResourceIds.toolbar))

        val searchView = requireView().findViewById<SearchView>(ResourceIds.searchView)
        // The object implements both the platform and the AppCompat listener interfaces, whose two
        // methods share signatures, so one pair of overrides serves either.
        searchView.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke cancels the pending emission, so only text left unchanged for 500
                // ms is sent. Typing "la", "las", "lase" within 500 ms of each other emits just
                // "lase", and null text emits nothing.
                if (searchJob != null && searchJob!!.isActive)
                    searchJob!!.cancel()

                // Wait until typing pauses before emitting the query
                searchJob = GlobalScope.launch {
                    delay(500)
                    newText?.let {
                        searchSubject.onNext(it)
                    }
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submit cancels any pending delayed emission so the query is not sent twice,
                // then hides the keyboard and emits the query at once.
                if (searchJob != null && searchJob!!.isActive)
                    searchJob!!.cancel()

                lifecycleActivity?.let { hideKeyboard(it) }

                query?.let {
                    searchSubject.onNext(it)
                }

                return true
            }
        })

        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.resultsList)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = this.adapter
    }

    override fun render(viewModel: YieldViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        isBusy = viewModel.userIsLogged
        showResults(viewModel.yieldsData)
    }

    /**
     * Runs three independent checks in order, so a later one can override the visibility set by an
     * earlier one.
     */
    private fun showResults(data: List<Yield>) {
        val searchView = requireView().findViewById<SearchView>(ResourceIds.searchView)

        // Lists are compared by equality, so an identical result set leaves the adapter and these
        // visibilities untouched.
        if (adapter.yields != data) {
            requireView().findViewById<TextView>(ResourceIds.noResultsText).visibility = View.GONE
            requireView().findViewById<Group>(ResourceIds.emptySearchGroup).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ResourceIds.resultsList).visibility = View.VISIBLE

            adapter.submitSearch(data, searchView.query.toString())
        }

        // Example: for query "xyz" with no results, if the list held earlier results, the block
        // above submits the empty list and shows the list. This block then hides the list, shows
        // the no-results text naming "xyz" and logs a search with 0 results.
        if (searchView.query.toString().isNotEmpty() && data.isEmpty()) {
            trackSearch(0)
            requireView().findViewById<RecyclerView>(ResourceIds.resultsList).visibility = View.GONE
            requireView().findViewById<Group>(ResourceIds.emptySearchGroup).visibility = View.GONE

            requireView().findViewById<TextView>(ResourceIds.noResultsText).apply {
                visibility = View.VISIBLE
                text = this@YieldFragment.resources.getString(R.string.search_no_result_found, searchView.query.toString())
            }
        }

        // An empty query always ends with the empty-search group shown, whatever data arrived.
        if (searchView.query.toString().isEmpty()) {
            requireView().findViewById<Group>(ResourceIds.emptySearchGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ResourceIds.noResultsText).visibility = View.GONE
        }

    }

    override fun yieldClicks() = yieldClickSubject

    override fun searchQueries() = searchSubject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.yield_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the query at call time, so a tapped result is logged against the text currently in the
     * search box.
     */
    private fun trackSearch(itemCount: Int) {
        val searchView = requireView().findViewById<SearchView>(ResourceIds.searchView)
        val parameters: MutableMap<String, String> = mutableMapOf()
        parameters["search_term"] = searchView.query.toString()
        parameters["search_result_number"] = itemCount.toString()

        trackerHelper.logEventWithParams("search", parameters)
    }
}
