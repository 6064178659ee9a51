/*
 * Drives a podcast filter screen by turning view intents into streams of PodcastFiltersViewModel.
 * attach chains five streams (load, retry, reset, value selection and refresh), and the later ones
 * use switchMap to restart from the latest view model emitted by the earlier ones, so selections
 * and refreshes act on the most recent filter list and query. Failures become error or snack view
 * models instead of ending the streams, and bind receives all the streams. Filters are fetched
 * from the use case only when the incoming list is empty, and every content state carries a count
 * from CountPodcasts.
 */
package app.podcast.filters

import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.FilterValue
import logging.AppLog
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.rx.shared
import app.ui.common.LoadingState
import app.usecase.CountPodcasts
import app.usecase.PodcastFiltersUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

class PodcastFilterPresenter
constructor(
    private val getPodcastFilters: PodcastFiltersUseCase,
    private val getNbPodcastsAfterFilter: CountPodcasts,
    private val scheduler: Scheduler,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PodcastFiltersView, PodcastFiltersViewModel>(errorMessageFactory) {

    // Declaration order matters because each stream is built from the ones above it. shared() is
    // applied to the streams that feed both bind and a later stream.
    override fun attach(view: PodcastFiltersView) {
        // 1. Load the filters
        val filterDataIntent = view.filterIntent()
            .flatMap { (filters, query) -> loadData(filters, query) }
            .shared()
        // 3. Reload the data when Retry action from Error state is launched
        val retryDataIntent = view.retryIntent()
            .flatMap { (filters, query) -> retryData(filters, query) }
            .shared()
        // 4. Unselect all filters when reset action is launched,
        // once filters have been loaded
        val resetDataIntent = filterDataIntent
            .filter { it.filters.isNotEmpty() }
            .switchMap { vm ->
                view.refreshRequests()
                    .flatMap { resetData(vm.filters, vm.query) }
            }
            .shared()
        // 2. A filter has been checked or unchecked: accumulate the selections
        // on top of the latest view model, then count the matching podcasts
        val filterValueSelectionIntent = Observable.merge(filterDataIntent, retryDataIntent, resetDataIntent)
            .switchMap { vm ->
                view.filterSelections()
                    .scan(vm) { previousVM, (filterName, valuePosition, isSelected) ->
                        PodcastFiltersViewModel.contentFor(
                            PodcastFiltersViewModel.DataState.SELECTED,
                            toggleFilterValue(previousVM.filters, filterName, valuePosition, isSelected),
                            vm.query
                        )
                    }
                    // Skip the seed, only selections are handled here
                    .skip(1)
                    .switchMap { resultVm ->
                        countPodcasts(resultVm.filters, resultVm.query)
                            .toObservable()
                            .map {
                                // switchMap drops a pending count when a newer selection arrives,
                                // so only the latest selection's count reaches the view. Loading
                                // is emitted before each count.
                                PodcastFiltersViewModel.contentFor(
                                    PodcastFiltersViewModel.DataState.SELECTED,
                                    resultVm.filters,
                                    resultVm.query,
                                    it
                                )
                            }
                            .startWith(PodcastFiltersViewModel.loading())
                    }
                    .onErrorReturn {
                        // The error becomes a view model and the inner selection stream completes,
                        // so further selections are ignored until load, retry or reset emits again
                        // and switchMap resubscribes.
                        AppLog.d(it)
                        onError(it)
                    }
            }
            .shared()
        // 5. Reload the filters and the number of podcasts when a refresh is requested
        val refreshDataIntent = Observable.merge(
            filterDataIntent,
            retryDataIntent,
            resetDataIntent,
            filterValueSelectionIntent
        )
            .switchMap { viewModel ->
                view.refreshIntent()
                    .flatMap { refreshData(viewModel.filters, viewModel.query) }
            }
        // refreshDataIntent is not shared because bind is its only consumer.
        bind(
            view,
            filterDataIntent,
            refreshDataIntent,
            retryDataIntent,
            resetDataIntent,
            filterValueSelectionIntent
        )
    }

    // Emits loading, then content. A failure replaces the stream with a full error state.
    private fun loadData(filters: List<Filter>, query: String) =
        buildFilters(filters, query)
            .startWith(PodcastFiltersViewModel.loading())
            .onErrorReturn { onError(it) }

    // Refresh emits no loading state. A failure becomes an error snack rather than the full error
    // state that loadData uses.
    private fun refreshData(filters: List<Filter>, query: String) =
        buildFilters(filters, query)
            .onErrorReturn {
                PodcastFiltersViewModel.errorSnack(getErrorMessage(it))
            }

    // Fetches the filters when none are given yet, then counts the podcasts for the given filters
    private fun buildFilters(filters: List<Filter>, query: String): Observable<PodcastFiltersViewModel> =
        Observable.just(filters.isEmpty())
            .flatMap { filtersIsEmpty ->
                if (filtersIsEmpty) getPodcastFilters.execute(Unit).toObservable()
                else Observable.just(filters)
            }
            .flatMapSingle { newFilters ->
                countPodcasts(filters, query)
                    .map {
                        // The count is requested with the filters passed in, and newFilters is the
                        // fetched list when that input was empty or the same list otherwise.
                        PodcastFiltersViewModel.contentFor(
                            PodcastFiltersViewModel.DataState.LOAD,
                            newFilters,
                            query,
                            it
                        )
                    }
            }

    // startWith sits before retryWhen, so each resubscription by RetryWithDelay emits retrying()
    // again. onErrorReturn only sees an error once the retry handler passes one on.
    private fun retryData(filters: List<Filter>, query: String) =
        buildFilters(filters, query)
            .startWith(PodcastFiltersViewModel.retrying())
            .retryWhen(RetryWithDelay(scheduler))
            .onErrorReturn { onError(it) }

    // Resets every value of every filter to available and unselected, whatever it was before.
    private fun resetData(filters: List<Filter>, query: String) =
        Single.just(
            filters.map { filter ->
                filter.copy(
                    values = filter.values.map { filterValue ->
                        filterValue.copy(
                            isAvailable = true,
                            isSelected = false
                        )
                    }
                )
            }
        )
            .flatMapObservable { newFilters ->
                countPodcasts(newFilters, query)
                    .toObservable()
                    .map {
                        // This content first shows the reset filters with a count of 0 and TOOLBAR
                        // loading, then shows them again under REFRESH_NB_PODCASTS with the real
                        // count. Any failure becomes an error snack.
                        PodcastFiltersViewModel.contentFor(
                            PodcastFiltersViewModel.DataState.REFRESH_NB_PODCASTS,
                            newFilters,
                            query,
                            it
                        )
                    }
                    .startWith(
                        PodcastFiltersViewModel.contentFor(
                            PodcastFiltersViewModel.DataState.LOAD,
                            newFilters,
                            query,
                            0
                        ).copy(loadingState = LoadingState.TOOLBAR)
                    )
            }
            .onErrorReturn { PodcastFiltersViewModel.errorSnack(getErrorMessage(it)) }

    // Wraps the filters and query in a PodcastFilterParam and returns the use case's single count.
    private fun countPodcasts(
        filters: List<Filter>,
        query: String
    ): Single<Int> =
        getNbPodcastsAfterFilter.execute(CountPodcasts.PodcastFilterParam(
            filters,
            query
        ))

    // Builds a new list and does not mutate the input. Each filter whose name matches is rebuilt,
    // and valuePosition must be a valid index into that filter's values, or the list access
    // throws.
    private fun toggleFilterValue(
        filters: List<Filter>,
        filterName: String,
        valuePosition: Int,
        isSelected: Boolean
    ): List<Filter> =
        filters.map { oldFilter: Filter ->
            if (oldFilter.name == filterName) {
                // Create a new list of values where the old filter value is replaced with a new one: with
                // updated 'isSelected' property
                val newValues: List<FilterValue> = oldFilter.values.toMutableList().apply {
                    // first: update the filter value at filter value position
                    this[valuePosition] = this[valuePosition].copy(isSelected = isSelected)
                    // When values are exclusive (1 and only 1 filter value can be selected/checked at once),
                    // every other filter value gets its 'isAvailable' property set opposite to
                    // the 'isSelected' property of the current filter value.
                    if (oldFilter.areValuesExclusive) {
                        // Example: for exclusive values [A, B, C], selecting position 1 marks B
                        // selected and makes A and C unavailable, and unselecting B makes A and C
                        // available again. The other values are copied from oldFilter.values, so
                        // their isSelected is kept.
                        oldFilter.values.forEachIndexed { index: Int, _: FilterValue ->
                            /* If filter value is not matching filter value position, update */
                            if (index != valuePosition) this[index] = oldFilter.values[index].copy(
                                isAvailable = !isSelected
                            )
                        }
                    }
                }
                // Only the values list is replaced in the copy. Every other property of the filter
                // is carried over.
                oldFilter.copy(
                    values = newValues
                )
            } else {
                // Filters with other names are returned as the same instances.
                oldFilter
            }
        }

    // Maps a throwable to the full error state, using the message from the base presenter's error
    // mapper.
    private fun onError(it: Throwable): PodcastFiltersViewModel =
        PodcastFiltersViewModel.errorState(getErrorMessage(it))
}
