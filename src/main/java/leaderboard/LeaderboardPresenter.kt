/*
 * Turns view events into a stream of leaderboard view models for the view to render. Initial load,
 * refresh and retry each fetch page 1 and are merged; each result that carries users starts a new
 * paging chain that appends later pages. All four streams go to the base class's browse together
 * with the view, and login clicks are sent to the router.
 */
package leaderboard

import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.reactive.ObservableUtils
import app.reactive.RetryWithDelay
import io.reactivex.rxkotlin.addTo
import app.usecase.ChallengesUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler

class LeaderboardPresenter(
        private val getLeaderBoard: ChallengesUseCase,
        private val accengageHelper: PushManager,
        private val router: LoginRouter,
        private val scheduler: Scheduler,
        errorMessageFactory: ErrorMessageMapper

)
    : BasePresenter<LeaderboardView, LeaderBoardViewModel>(errorMessageFactory) {

    /**
     * Fetches one page from the use case and maps it with createData; errors pass on, so each
     * caller handles them its own way.
     */
    private fun loadPage(pageIndex: Int = 1): Observable<LeaderBoardViewModel> {
        return getLeaderBoard.execute(pageIndex)
        .toObservable()
        .map { LeaderBoardViewModel.createData(it) }
    }

    /**
     * Emits a loading state first, then the page once the "leaderboard" tag is added; a failure in
     * the fetch or the tagging becomes an error state.
     */
    private fun loadPageAndTrack(pageIndex: Int = 1): Observable<LeaderBoardViewModel> {
        return loadPage(pageIndex)
                .flatMap { accengageHelper.addTag("leaderboard").toSingleDefault(it).toObservable() }
                .startWith(LeaderBoardViewModel.loadingState())
                .onErrorReturn { onError(it) }
    }

    private fun onError(error: Throwable): LeaderBoardViewModel =
            LeaderBoardViewModel.errorState(getErrorMessage(error))

    /**
     * Emits no loading state and reports failure as a snack error rather than an error state.
     */
    private fun refreshData(): Observable<LeaderBoardViewModel> {
        return loadPage()
                .onErrorReturn { LeaderBoardViewModel.snackError(getErrorMessage(it)) }
    }

    /**
     * retryWhen resubscribes above it, so each retry emits the refreshing state again; only when
     * RetryWithDelay stops retrying does the error become an error state.
     */
    private fun retryData(): Observable<LeaderBoardViewModel> {
        return loadPage()
                .startWith(LeaderBoardViewModel.refreshingState())
                .retryWhen { it.flatMap(RetryWithDelay<Any>(scheduler)) }
                .onErrorReturn { onError(it) }
    }

    override fun attach(view: LeaderboardView) {

        // Load the first page
        val firstPage = ObservableUtils.safe(view.onInitialLoad().flatMap { loadPageAndTrack() })

        // Refresh data
        val onRefresh = ObservableUtils.safe(view.onRefresh().flatMap { refreshData() })

        // Retry data
        val onRetry = ObservableUtils.safe(view.onRetry().flatMap { retryData() })

        // Merge the first page, refresh and retry values
        val refreshedData = Observable.merge(
                firstPage,
                onRefresh,
                onRetry
        )
        // switchMap drops the old paging chain whenever a new first page arrives, so the page
        // counter restarts. Clicks map to 2 and scan counts up: 2, 3, 4. concatMap runs fetches in
        // click order. scan seeds with the first page and appends users, and skip(1) drops that
        // seed because it was already emitted. An empty page turns off show more.
        val loadNextPage = refreshedData.filter { it.data?.users != null }
                .switchMap { vm ->
                    // Listen for show more events
                    view.onLoadNextPage()
                            .map { 2 }
                            .scan { pageIndex, _ -> pageIndex.inc() }
                            .concatMap { loadPage(it) }
                            .scan(vm) { previousVM, currentViewModel ->
                                previousVM.copy(
                                        data = previousVM.data!!.copy(
                                                users = previousVM.data.users + currentViewModel.data!!.users
                                        ),
                                        enableShowMore = currentViewModel.data.users.isNotEmpty()
                                )
                            }
                            .skip(1)
                            .onErrorReturn {
                                // An error ends this chain, so later clicks do nothing until a new
                                // first page arrives.
                                LeaderBoardViewModel.snackError(getErrorMessage(it))
                                        .copy(enableShowMore = false)
                            }
                }
        browse(view,
                firstPage,
                onRefresh,
                onRetry,
                loadNextPage
        )

        // Each login click opens the login screen; the subscription is added to composite.
        view.onLoginClick()
                .subscribe { router.openLogin() }
                .addTo(composite)
    }

}
