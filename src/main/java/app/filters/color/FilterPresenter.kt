/*
 * Turns the intents of a filters screen into a stream of FiltersViewState values and routes the
 * apply action. The first load waits for the account, whose guest flag sets isUserLogged. Filters
 * are fetched only when none are passed in, and each state carries a remaining-product count. The
 * reset, selection and refresh streams each switchMap onto the latest state from the streams they
 * merge, so they always work on the filters last shown. Selections are folded with scan, fetched
 * again, merged with the local selected flags and counted, and the apply event opens a category or
 * closes the screen.
 */
package app.filters.color

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.filters.color.FiltersViewState.DataState as Action
import app.presenter.BasePresenter
import app.rx.shareState
import app.ui.common.LoadingState
import app.usecase.AccountUseCase
import app.usecase.CountProducts
import app.usecase.CountProducts.CountParam
import app.usecase.FiltersUseCase
import app.usecase.FiltersUseCase.FiltersParam
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import timber.log.Timber as a_2

/**
 * The error mapper goes only to BasePresenter, and the presenter uses the router only for the
 * apply action.
 */
class FilterPresenter(
    private val getFilters: FiltersUseCase,
    private val getNbProductsRemainingAfterFilter: CountProducts,
    private val getAccount: AccountUseCase,
    private val scheduler: Scheduler,
    private val router: CategoryNavigator,
    errorMessageFactory: ErrorMessageMapper,
) : BasePresenter<FiltersView, FiltersViewState>(errorMessageFactory) {

    /**
     * Builds a single LOAD state from the filters and a count, and emits nothing before it, so
     * callers choose their own loading and error handling.
     */
    private fun getFiltersAndCount(
        categoryId: String,
        filters: List<Filter>,
        searchTerm: String?,
        hasUserLoggedIn: Boolean,
    ): Observable<FiltersViewState> {
        // An empty list means the screen has no filters yet, so they are fetched; a non-empty list
        // is reused as given.
        return Observable.just(filters.isEmpty())
            .flatMap { filtersIsEmpty ->
                if (filtersIsEmpty) {
                    getFilters
                        .execute(
                            FiltersParam(categoryId, filters, searchTerm),
                        )
                        .toObservable()
                } else {
                    Observable.just(filters)
                }
            }
            .flatMapSingle { newFilters ->
                getRemainingCount(categoryId, filters, searchTerm)
                    .map {
                        // hasUserLoggedIn is passed through as given, because this method cannot
                        // read the account.
                        FiltersViewState.create(
                            Action.LOAD,
                            newFilters,
                            it,
                            hasUserLoggedIn,
                        )
                    }
            }
    }

    /**
     * Starts with a loading state, and turns any failure into an error state, so the outer flatMap
     * keeps running after a failure.
     */
    private fun loadData(
        categoryId: String,
        filters: List<Filter>,
        searchTerm: String?,
        hasUserLoggedIn: Boolean,
    ): Observable<FiltersViewState> {
        return getFiltersAndCount(categoryId, filters, searchTerm, hasUserLoggedIn)
            .startWith(FiltersViewState.loading())
            .onErrorReturn { this.onError(it) }
    }

    /**
     * Passes the category, filters and search term straight to CountProducts, unchanged.
     */
    private fun getRemainingCount(
        categoryId: String,
        filters: List<Filter>,
        searchTerm: String?,
    ): Single<Int> {
        return getNbProductsRemainingAfterFilter.execute(
            CountParam(
                categoryId,
                filters,
                searchTerm,
            ),
        )
    }

    /**
     * Returns a new list where each filter whose name equals filterName has only its value at
     * valuePosition copied with the new flag. If no name matches, the content is unchanged.
     */
    private fun selectFilterValue(
        filters: List<Filter>,
        filterName: String,
        valuePosition: Int,
        selected: Boolean,
    ): List<Filter> {
        return filters.map { filter ->
            if (filter.name == filterName) {
                val newValues = filter.values.toMutableList()
                // A valuePosition outside the value list throws IndexOutOfBoundsException here.
                newValues[valuePosition] = newValues[valuePosition].copy(isSelected = selected)
                filter.copy(values = newValues)
            } else {
                filter
            }
        }
    }

    /**
     * Pairs the filters by index and takes isSelected from selectedFilters. For example, fresh
     * values [a, b, c] with selected flags [true, false] give [true, false, false].
     * selectedFilters must have at least as many entries as filters.
     */
    private fun mergeSelectedValues(
        filters: List<Filter>,
        selectedFilters: List<Filter>,
    ): List<Filter> {
        return filters.mapIndexed { i, filter ->
            filter.copy(
                values = filter.values.mapIndexed { j, value ->
                    value.copy(
                        isSelected = selectedFilters[i].values.size > j && selectedFilters[i].values[j].isSelected,
                    )
                },
            )
        }
    }

    /**
     * Same as loadData but without the leading loading state, so a refresh keeps the current
     * screen until the result arrives.
     */
    private fun refreshData(
        categoryId: String,
        filters: List<Filter>,
        searchTerm: String?,
        hasUserLoggedIn: Boolean,
    ): Observable<FiltersViewState> {
        return getFiltersAndCount(categoryId, filters, searchTerm, hasUserLoggedIn)
            .onErrorReturn { this.onError(it) }
    }

    /**
     * Clears every selection and marks every value available without fetching filters. It first
     * emits a LOAD state with count 0 and toolbar loading, then a REFRESH_NB_PRODUCTS state with
     * the real count. A failure becomes a reset error state.
     */
    private fun resetData(
        categoryId: String,
        filters: List<Filter>,
        searchTerm: String?,
    ): Observable<FiltersViewState> {
        return Single.just(
            filters.map { filter ->
                filter.copy(values = filter.values.map { it.copy(isAvailable = true, isSelected = false) })
            },
        )
            .flatMapObservable { newFilters ->
                getRemainingCount(categoryId, newFilters, searchTerm)
                    .toObservable()
                    .map {
                        FiltersViewState.create(
                            Action.REFRESH_NB_PRODUCTS,
                            newFilters,
                            it,
                        )
                    }
                    .startWith(
                        FiltersViewState.create(
                            Action.LOAD,
                            newFilters,
                            0,
                        ).copy(loadingState = LoadingState.TOOLBAR),
                    )
            }
            .onErrorReturn { FiltersViewState.resetError(getErrorMessage(it)) }
    }

    /**
     * The account source emits once, so the zip pairs it only with the first load intent, and a
     * later intent from filtersAndQuery finds no account to pair with.
     */
    override fun attach(view: FiltersView) {
        // The account tells whether the user is logged in
        val accountObservable = getAccount.execute(Unit).toObservable()
        // The load intent comes at once and the account later, so the load waits for it.
        val loadStates = view.filtersAndQuery()
            .zipWith(
                accountObservable,
                BiFunction { param: Triple<String, List<Filter>, String?>, account: Account -> param to account },
            )
            .flatMap { (param, account) ->
                loadData(param.first, param.second, param.third, !account.isGuest)
            }
            .shareState()

        // withLatestFrom drops any retry that arrives before this second account request has
        // emitted.
        val reloadStates = view.intentErrorRetry()
            .withLatestFrom(
                getAccount.execute(Unit).toObservable(),
                BiFunction { param: Triple<String, List<Filter>, String?>, account: Account -> param to account },
            )
            .flatMap { (param, account) ->
                loadData(param.first, param.second, param.third, !account.isGuest)
            }
            .shareState()

        // Reset is offered only after a load with filters. Each new load state replaces the
        // listener, and the state's isUserLogged is copied because resetData does not set it.
        val resetStates = loadStates
            .filter { it.filters.isNotEmpty() }
            .switchMap { vm ->
                view.refreshEvents()
                    .flatMap { (categoryId, searchTerm) ->
                        resetData(categoryId, vm.filters, searchTerm)
                            .map { it.copy(isUserLogged = vm.isUserLogged) }
                    }
            }
            .shareState()

        // Every new state from load, reload or reset restarts the scan with that state as the
        // seed. The inner switchMap drops a pending fetch when a newer selection arrives.
        val selectionStates = Observable.merge(loadStates, reloadStates, resetStates)
            .switchMap { vm ->
                view.selectionEvents()
                    // Accumulates the selections on top of the latest state; the seed itself is skipped
                    .scan(
                        Triple<String, FiltersViewState, String?>("", vm, null),
                        BiFunction { (_, state, _): Triple<String, FiltersViewState, String?>,
                            (categoryId, searchTerm, filterName, position, selected): FiltersViewState.FilterSelection ->
                            Triple(
                                categoryId,
                                FiltersViewState.create(
                                    Action.SELECTED,
                                    selectFilterValue(state.filters, filterName, position, selected),
                                ),
                                searchTerm,
                            )
                        },
                    )
                    .skip(1L)
                    .switchMap { (categoryId, state, searchTerm) ->
                        getFilters.execute(FiltersParam(categoryId, state.filters, searchTerm))
                            .map { mergeSelectedValues(it, state.filters) }
                            .flatMapObservable { newFilters ->
                                getRemainingCount(categoryId, state.filters, searchTerm)
                                    .toObservable()
                                    .map { FiltersViewState.create(Action.SELECTED, newFilters, it, vm.isUserLogged) }
                            }
                            .startWith(FiltersViewState.loading())
                    }
                    .onErrorReturn {
                        // After an error the inner stream ends, so selections are ignored until
                        // one of the merged streams emits a new state.
                        a_2.e(it)
                        onError(it)
                    }
            }
            .shareState()

        // Each apply event is paired with the latest selection state. The event "supplyCategory"
        // opens that category with the state's filters, and any other event closes the screen.
        selectionStates
            .switchMap { state -> view.intentFilterApply().map { event -> state to event } }
            .subscribe { (state, event) ->
                if (event == "supplyCategory") {
                    router.openCategory("supplyCategory", "supplyCategory", state.filters)
                } else {
                    router.close()
                }
            }
            .addTo(disposables)

        // A refresh reloads using the filters and login flag of the latest state from any of the
        // four streams.
        val refreshStates = Observable.merge(loadStates, reloadStates, resetStates, selectionStates)
            .switchMap { viewModel ->
                view.intentRefresh()
                    .flatMap { (categoryId, searchTerm) ->
                        refreshData(categoryId, viewModel.filters, searchTerm, viewModel.isUserLogged)
                    }
            }

        // The apply subscription stays in disposables, and the five state streams go to bind.
        bind(view, loadStates, reloadStates, resetStates, refreshStates, selectionStates)
    }

    /**
     * Shared error mapping for the load, retry, refresh and selection streams, using the base
     * presenter's message lookup.
     */
    private fun onError(e: Throwable) = FiltersViewState.error(getErrorMessage(e))
}
