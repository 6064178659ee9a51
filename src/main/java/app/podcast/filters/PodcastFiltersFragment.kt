/*
 * Shows a list of podcast filters for a search query and connects it to an injected presenter.
 * newInstance stores the filters as JSON, plus the query and a from-search flag, in the arguments,
 * and lazy properties read them back after injection. The presenter is attached in onResume and
 * disposed in onPause. Button clicks, swipe refreshes, adapter clicks and emitRefresh calls are
 * exposed as Observables. render turns each view model into visibility changes, either rebuilds or
 * updates the adapter, and forwards the filters and podcast count to a host activity that
 * implements FiltersListener.
 */
package app.podcast.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.feedback.AnalyticsTracker
import app.product2.AppLogger
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.ui2.BaseFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.filters.FilterExpandableAdapter
import com.fenbenor.presentation.scenes.filters.FilterExpandableAdapter.FilterItemFactory.toFilterItems
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.android.synthetic.main.podcast_filters_fragment.*
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class PodcastFiltersFragment : BaseFragment(), PodcastFiltersView {

    //region ***** PROPERTIES *****

    @Inject
    lateinit var presenter: PodcastFilterPresenter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Decoded once from the JSON argument; a missing string gives an empty list. It needs gson, so
     * it must not be read before onCreate injects.
     */
    private val filters by lazy {
        arguments!!.getString(ARGS_FILTERS)?.let { filters ->
            gson.fromJson<List<Filter>>(filters, object : TypeToken<List<Filter>>() {}.type)
        } ?: listOf()
    }

    private val query by lazy {
        // Throws if the query argument is absent; newInstance always writes one.
        arguments!!.getString(ARGS_QUERY)!!
    }

    private val isOpenedFromSearch by lazy {
        arguments!!.getBoolean(ARGS_OPEN_FROM_SEARCH)
    }

    private val listener by lazy {
        // Null when the host activity does not implement FiltersListener, in which case render
        // skips the callback.
        activity as? FiltersListener
    }

    /**
     * PublishSubject drops values emitted while it has no subscriber.
     */
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fed only by the adapter click lambda built in showFilters.
     */
    private val filterSelectionSubject: PublishSubject<PodcastFiltersViewModel.FilterValueItemSelected> =
        PublishSubject.create()

    //endregion

    //region ***** FACTORY *****

    companion object Factory {

        private const val ARGS_FILTERS = "args_filters"
        private const val ARGS_QUERY = "args_query"
        private const val ARGS_OPEN_FROM_SEARCH = "args_open_from_search"

        /**
         * Creates an instance of [PodcastFiltersFragment] with [filters] and [query]
         */
        fun newInstance(gson: Gson, filters: List<Filter>, query: String, openFromSearch: Boolean): PodcastFiltersFragment =
            PodcastFiltersFragment().apply {
                // These keys must match the ones the lazy properties read.
                arguments = Bundle().apply {
                    putString(ARGS_FILTERS, gson.toJson(filters))
                    putString(ARGS_QUERY, query)
                    putBoolean(ARGS_OPEN_FROM_SEARCH, openFromSearch)
                }
            }
    }

    //endregion

    //region ***** FRAGMENT LIFECYCLE *****

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads filters, since decoding uses the injected gson.
        component().inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so each resume starts from a fresh attach.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen-view event on every resume, not just the first.
        trackerHelper.logEventWithBundle(
            Bundle().apply {
                putString("hp_value", "app/podcast_filters")
            }, "hp_screen_view"
        )
        presenter.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podcast_filters_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only sets fixed size here; the adapter is created later by showFilters on a LOAD render.
        setupRecycler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region ***** FILTERSVIEW *****

    override fun filterIntent(): Observable<Pair<List<Filter>, String>> {
        // Emits the argument filters and query once.
        return Observable.just(filters to query)
    }

    override fun retryIntent(): Observable<Pair<List<Filter>, String>> {
        // Each click re-sends the original argument filters, not any selections made since.
        return btnErrorRetry.clicks()
            .map { filters to query }
    }

    override fun refreshIntent(): Observable<Pair<List<Filter>, String>> {
        return swipeRefreshLayout.refreshes()
            .map { filters to query }
    }

    override fun filterSelections(): Observable<PodcastFiltersViewModel.FilterValueItemSelected> {
        return filterSelectionSubject
    }

    override fun refreshRequests(): Observable<Unit> = refreshSubject

    override fun render(viewModel: PodcastFiltersViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        // TOOLBAR counts as loading too; for example, loading() sets TOOLBAR with CONTENT, so
        // progress shows while the list stays visible.
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING || viewModel.loadingState == LoadingState.TOOLBAR)
        // The swipe indicator is cleared on every render, whatever the state.
        setRefreshingState(swipeRefreshLayout, false)
        setLoadingState(viewModel.loadingState == LoadingState.RETRY)
        setVisibleState(content,
            viewModel.contentState == ContentState.CONTENT)
        setScrollVisible(viewModel.contentState == ContentState.ERROR)
        showError(viewModel.errorMessage)
        showSnackbar(viewModel.snackMessage)
        viewModel.also { vm ->
            when (vm.dataState) {
                // LOAD replaces the adapter, SELECTED updates the existing one, and NONE or
                // REFRESH_NB_PODCASTS leave the list as it is.
                PodcastFiltersViewModel.DataState.LOAD -> showFilters(vm.filters)
                // Relies on an adapter set by an earlier LOAD render.
                PodcastFiltersViewModel.DataState.SELECTED -> updateSelection(vm.filters)
                else -> {
                    // do nothing
                }
            }
        }
        // Called on every render, including error states where filters is empty and nbPodcasts is
        // 0; the last argument is true only for TOOLBAR.
        listener?.onFiltersChanged(viewModel.filters, viewModel.nbPodcasts, viewModel.loadingState == LoadingState.TOOLBAR)
    }

    private fun showFilters(filters: List<Filter>) {
        val parentActivity = activity!!.parent
        // Outside search, the "Media type" filter is dropped; for example, [Genres, Media type]
        // becomes [Genres].
        val filteredFilters = if (isOpenedFromSearch) filters else filters.filter { it.name != "Media type" }
        home_recycler_view.apply {
            // Each value click pushes its filter name, position and selected flag into
            // filterSelectionSubject for the presenter.
            adapter = FilterExpandableAdapter(
                filteredFilters.toFilterItems(),
                false,
                filterType = FilterExpandableAdapter.FilterItemFactory.FilterType.MULTIMEDIA,
                onFilterValueItemClickListener = { filterName, position, selected ->
                    filterSelectionSubject.onNext(
                        PodcastFiltersViewModel.FilterValueItemSelected(
                            filterName,
                            position,
                            selected
                        )
                    )
                })
        }
    }

    private fun updateSelection(filters: List<Filter>) {
        // Uses the same filtering as showFilters, so that updated data lines up with the rows
        // already shown.
        val filteredFilters = if (isOpenedFromSearch) filters else filters.filter { it.name != "Media type" }
        (home_recycler_view.adapter as FilterExpandableAdapter).updateData(filteredFilters.toMutableList())
    }

    //endregion

    //region ***** CALLBACKS *****

    interface FiltersListener {

        /**
         * Callback called when the filters are rendered
         * @param filters the latest filters
         * @param nbPodcasts the nb of podcasts
         * @param isFromScroll whether the loading state is [LoadingState.TOOLBAR]
         */
        fun onFiltersChanged(filters: List<Filter>, nbPodcasts: Int, isFromScroll: Boolean)

    }

    //endregion

    //region ***** INIT *****

    private fun setupRecycler() {
        home_recycler_view.apply {
            setHasFixedSize(true)
        }
    }

    /**
     * Public so the host can request a refresh, which reaches subscribers of refreshRequests.
     */
    fun emitRefresh() {
        refreshSubject.onNext(Unit)
    }

    //endregion
}
