package app.headings

import app.catalog.Heading
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.ui.common.LoadingState
import app.usecase.DashboardHeadingsUseCase
import app.usecase.GetProductCategories
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

class HeadingsPresenter(
        private val getHeadings: DashboardHeadingsUseCase,
        private val getCacheHeadings: GetProductCategories,
        private val accengageHelper: PushManager,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper
) : BasePresenter<HeadingsContract, HeadingsViewModel>(errorMessageFactory) {

    /**
     * Three triggers: headerUrl gives the first load, headerTitle gives refreshes, and headerLink
     * gives retries. flatMap lets overlapping requests run at the same time.
     */
    override fun attachView(view: HeadingsContract) {
        val loadData = view.headerUrl()
                .flatMap { loadData(it) }
        val refreshData = view.headerTitle()
                .flatMap { refreshData(it) }
        val retryData = view.headerLink()
                .flatMap { retryData(it) }
        bind(view, loadData, refreshData, retryData)
    }

    private fun onError(throwable: Throwable) = getErrorMessage(throwable).let { HeadingsViewModel.createError(it) }

    /**
     * Cached headings are subscribed only after the fresh headings complete. Any error from either
     * source ends the stream with an error view model.
     */
    private fun loadData(param: String): Observable<HeadingsViewModel> =
        loadMyProducts(param)
            .concatWith(loadCachedHeadings(param))
            .onErrorReturn { onError(it) }

    private fun loadMyProducts(param: String): Observable<HeadingsViewModel> =
            getHeadings.execute(param)
                    .toObservable()
                    .withLatestFrom(
                            accengageHelper.observeUnreadCount(),
                            BiFunction(::toHeadingsWithPosition)

                    )
                    .map(LoadedViewModelMapper::toLoadedViewModel)


    private fun loadCachedHeadings(id: String): Observable<HeadingsViewModel> =
            getCacheHeadings.execute(id)
                    .toObservable()
                    .withLatestFrom(
                            accengageHelper.observeUnreadCount(),
                            BiFunction(::toCachedHeadingsWithPosition)
                    )
                    .map(CachedViewModelMapper::toCachedViewModel)
                    .startWith(HeadingsViewModel.createLoading())

    /**
     * Refresh failures map to refreshError rather than createError.
     */
    private fun refreshData(param: String): Observable<HeadingsViewModel> =
            loadMyProducts(param)
                    .onErrorReturn {
                        HeadingsViewModel.refreshError(getErrorMessage(it))
                    }


    private fun retryData(param: String): Observable<HeadingsViewModel> =

            loadMyProducts(param)
                    .startWith(HeadingsViewModel.retrying())
                    .retryWhen(RetryWithDelay<Any>(scheduler))
                    .onErrorReturn { onError(it) }

    private fun toHeadingsWithPosition(catalog: List<Heading>, position: Int): Pair<List<Heading>, Int> = Pair(catalog, position)

    private fun toCachedHeadingsWithPosition(catalog: List<Heading>, position: Int): Pair<List<Heading>, Int> = Pair(catalog, position)

    private object LoadedViewModelMapper {

        fun toLoadedViewModel(pair: Pair<List<Heading>, Int>): HeadingsViewModel {
            val (catalog, position) = pair
            return HeadingsViewModel.loaded(catalog, position)
        }
    }

    private object CachedViewModelMapper {

        // An empty cache keeps the plain loading state; cached headings are shown while still loading
        fun toCachedViewModel(pair: Pair<List<Heading>, Int>): HeadingsViewModel {
            val (catalog, position) = pair

            return catalog
                    .takeIf { it.isEmpty() }
                    ?.run { HeadingsViewModel.createLoading() }
                    ?: run {
                        HeadingsViewModel
                                .loaded(catalog, position)
                                .copy(loadingState = LoadingState.LOADING)
                    }
        }
    }
}
