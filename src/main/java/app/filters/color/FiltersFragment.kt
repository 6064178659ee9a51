/*
 * Shows a category's filters and turns user actions into Rx streams that the injected presenter
 * can use once attachView runs in onViewCreated. The arguments built by newInstance carry the
 * category id, the filters as JSON and an optional query. Lazy properties read these arguments
 * back on first use, and the filters need the injected Gson to do so. The presenter pushes
 * FiltersViewState objects into render. Render toggles progress, content, error and the apply
 * button, binds or updates the list depending on the data state, and passes the filters and
 * product count to the host activity when it implements Callbacks.
 */
package app.filters.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.text.getStringArgument
import app.text.setButtonBackground
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.filters.FilterExpandableAdapter
import com.fenbenor.presentation.scenes.filters.FilterExpandableAdapter.FilterItemFactory.toFilterItems
import io.reactivex.Observable as p_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.filters_fragment.*
import com.google.gson.Gson as e_2
import io.reactivex.subjects.PublishSubject
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

/**
 * Shows the filters of a category in an expandable list and exposes the user's intents to the presenter.
 * The filters are passed to the fragment as JSON in its arguments.
 */
class FiltersFragment : BaseFragment(), FiltersView {

    companion object Factory {
        /**
         * The filters are serialized with the Gson passed in here and read back with the
         * fragment's injected Gson, so both must map Filter the same way; the query key is written
         * only when query is non-null.
         */
        fun newInstance(gson: e_2, categoryId: String, filters: List<Filter>, query: String?): FiltersFragment {
            return FiltersFragment().apply {
                arguments = Bundle().apply {
                    putString("args_category_id", categoryId)
                    putString("args_filters", gson.toJson(filters))
                    query?.let { putString("args_query", it) }
                }
            }
        }
    }

    /**
     * The named subclass captures the generic List<Filter> type, so Gson can deserialize the
     * argument into Filter elements.
     */
    private class FilterListToken : TypeToken<List<Filter>>()

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var presenter: FilterPresenter

    @Inject
    lateinit var gson: e_2

    private val categoryId: String by lazy {
        getStringArgument("args_category_id")
    }

    /**
     * Because this reads gson, first access must come after inject in onCreate; a missing argument
     * gives an empty list.
     */
    private val filters: List<Filter> by lazy {
        requireArguments().getString("args_filters")?.let {
            gson.fromJson<List<Filter>>(it, FilterListToken().type)
        } ?: emptyList()
    }

    private val query: String? by lazy {
        // An absent key yields null, which matches a fragment created without a query.
        requireArguments().getString("args_query", null)
    }

    private var userLogged = false
    /**
     * This is null when the host activity does not implement Callbacks, and then filter updates
     * and apply clicks are not forwarded.
     */
    private val listener by lazy { activity as? FiltersFragment.Callbacks }
    /**
     * A PublishSubject delivers only to observers subscribed at emission time, so requests sent
     * here or to selectionSubject before any subscription are not replayed.
     */
    private val refreshSubject = PublishSubject.create<Pair<String, String?>>()
    private val selectionSubject = PublishSubject.create<FiltersViewState.FilterSelection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated attaches the presenter and before the lazy
        // filters property touches gson.
        component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.filters_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvFilters.setHasFixedSize(true)
        // The widgets used by the intent methods exist only after the layout is inflated, so
        // attaching has to follow onCreateView.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is disposed only when the fragment itself is destroyed, not when its view
        // is.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()

        val hashMap = Bundle()
        hashMap.putString("hp_value", "app/category/filters")
        trackerHelper.logEventWithBundle(hashMap, "hp_screen_view")
    }

    private fun bindFilters(filters: List<Filter>?) {
        // A null list leaves the current adapter in place.
        filters?.also { filters ->
            val adapter = FilterExpandableAdapter(filters.toFilterItems(),
                    onFilterValueItemClickListener = { filterName, valuePosition, isSelected ->
                        run {
                            val hashMap: Bundle = Bundle()
                            hashMap.putString("hp_value", "app/category/filters_filterschange")
                            hashMap.putString("hp_oid", categoryId)
                            trackerHelper.logEventWithBundle(hashMap, "hp_cat_click")
                            // Each value tap logs an analytics event and then emits the category,
                            // query, filter name, value position and new checked state.
                            selectionSubject.onNext(FiltersViewState.FilterSelection(categoryId, query, filterName, valuePosition, isSelected))
                        }
                    })
            rvFilters.adapter = adapter
        }
    }

    private fun updateFilters(filters: List<Filter>?) {
        filters?.also { filters ->
            val adapter: FilterExpandableAdapter  = rvFilters.adapter as FilterExpandableAdapter
            adapter.updateData(filters.toMutableList())
        }
    }

    /**
     * Emits a refresh request for the current category and query.
     */
    fun requestRefresh() {
        // Pairs the category id with the nullable query, for example a null query gives a pair
        // whose second part is null.
        refreshSubject.onNext(categoryId to query)
    }

    override fun render(model: FiltersViewState) {
        AppLogger.logMessage { "Render: $model" }
        userLogged = model.isUserLogged
        // Both LOADING and TOOLBAR show progress.
        setProgressVisible(model.loadingState == LoadingState.LOADING || model.loadingState == LoadingState.TOOLBAR)
        // Disable button if current list of Filters is empty or not has any selection or if loading or toolbar is visible
        val filterDetail = model.filters.filter { filter -> filter.values.any { value -> value.isSelected } }
        // For example, TOOLBAR loading with two selected values still disables the button, while
        // NONE loading with one selected value enables it.
        btnSubmitFilters.isEnabled = model.loadingState != LoadingState.LOADING &&
                model.loadingState != LoadingState.TOOLBAR &&
                filterDetail.isNotEmpty()
        btnSubmitFilters.setButtonBackground(btnSubmitFilters.isEnabled)
        // The whole rendered state is kept on the button for code that reads its tag.
        btnSubmitFilters.tag = model
        // Refresh
        swipeRefreshLayout.setRefreshingState(false)
        // Loading state
        setLoadingState(model.loadingState == LoadingState.RETRY)
        // Content state
        setVisibleState(content, model.contentState == ContentState.CONTENT)
        // Error state
        setScrollVisible(model.contentState == ContentState.ERROR)
        showError(model.errorMessage)
        // Snack Bar
        showSnackbar(model.snackMessage)
        // Filter State
        when (model.dataState) {
            // LOAD replaces the adapter, SELECTED swaps data in the existing one, and NONE or
            // REFRESH_NB_PRODUCTS leave the list as it is.
            FiltersViewState.DataState.LOAD -> bindFilters(model.filters)
            FiltersViewState.DataState.SELECTED -> updateFilters(model.filters)
            FiltersViewState.DataState.NONE, FiltersViewState.DataState.REFRESH_NB_PRODUCTS -> Unit
        }
        // Expose  List<Filter>, nbProducts and toolbar visible
        listener?.onFiltersUpdated(model.filters, model.nbProducts, model.loadingState == LoadingState.TOOLBAR)
    }

    override fun filtersAndQuery(): p_2<Triple<String, List<Filter>, String?>> {
        // This emits one value and completes, using the filters from the arguments rather than the
        // last rendered ones.
        return p_2.just(Triple(categoryId, filters, query))
    }

    override fun intentErrorRetry(): p_2<Triple<String, List<Filter>, String?>> {
        // Each retry click resends the original argument filters.
        return btnErrorRetry.clicks().map { Triple(categoryId, filters, query) }
    }

    override fun intentRefresh(): p_2<Pair<String, String?>> {
        return swipeRefreshLayout.refreshes().map { categoryId to query }
    }

    override fun intentFilterApply(): p_2<String> {
        // The analytics event and the callback run for each click before the mapping, and only
        // while the stream is subscribed.
        return btnSubmitFilters.clicks().doOnNext {
            trackerHelper.logEvent("apply_cta_tapped")
            listener?.onApplyFilters()
        }.map { categoryId }
    }

    override fun selectionEvents(): p_2<FiltersViewState.FilterSelection> {
        // The subject is returned typed as Observable, so the presenter sees it without onNext.
        return selectionSubject
    }

    override fun refreshEvents(): p_2<Pair<String, String?>> {
        return refreshSubject
    }

    /**
     * A simple callback interface that our activity will implement, to apply the
     * Filters
     */
    interface Callbacks {
        /**
         * This is called on every render, including when dataState is NONE; toolbarVisible is true
         * only for TOOLBAR loading.
         */
        fun onFiltersUpdated(filters: List<Filter>, nbProducts: Int, toolbarVisible: Boolean)
        fun onApplyFilters()
    }
}
