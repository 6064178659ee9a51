/*
 * Turns the view's load, refresh and retry events into view-model states by calling the podcast
 * list loader, and passes the three resulting streams to bind. Each event starts a new load
 * through flatMap. Failures become error or snack states instead of ending the stream. Strings
 * from snackMessages open the podcast detail screen.
 */
package app.podcast

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.PodcastListLoader
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class PodcastDownloadPresenter(
    private val getData: PodcastListLoader,
    private val scheduler: Scheduler,
    private val router: PodcastDetailNavigator,
    errorMessageFactory: ErrorMessageMapper,
) : BasePresenter<PodcastDownloadView, PodcastDownloadViewModel>(errorMessageFactory) {

    override fun attach(view: PodcastDownloadView) {
        val loadSource = view.loadEvents().flatMap { loadData(it) }
        val refreshSource = view.refreshEvents().flatMap { refreshData(it) }
        val retrySource = view.retryEvents().flatMap { retryData(it) }

        bind(
            view = view,
            loadSource,
            refreshSource,
            retrySource,
        )

        view.snackMessages()
            .subscribe { podcastId -> router.openDetail(podcastId) }
            .addTo(disposables)
    }

    /**
     * Emits loading first, then success with the list. A failure becomes an error state, so one
     * failed load does not end the event stream feeding flatMap.
     */
    private fun loadData(params: Unit): Observable<PodcastDownloadViewModel> =
        getData(params)
            .toObservable()
            .map { PodcastDownloadViewModel.success(it) }
            .startWith(PodcastDownloadViewModel.loading())
            .onErrorReturn { it.toErrorState() }

    /**
     * Unlike load, refresh emits no loading state and reports failure as a snack message, which
     * keeps contentState at CONTENT.
     */
    private fun refreshData(params: Unit): Observable<PodcastDownloadViewModel> =
        getData(params)
            .toObservable()
            .map { PodcastDownloadViewModel.success(it) }
            .onErrorReturn { PodcastDownloadViewModel.snack(getErrorMessage(it)) }

    /**
     * Emits the retry state first. Errors go through retryWhen with RetryWithDelay, and only a
     * failure that it passes on reaches the error state.
     */
    private fun retryData(params: Unit): Observable<PodcastDownloadViewModel> =
        getData(params)
            .toObservable()
            .map { PodcastDownloadViewModel.success(it) }
            .startWith(PodcastDownloadViewModel.retry())
            .retryWhen(RetryWithDelay(scheduler))
            .onErrorReturn { it.toErrorState() }

    private fun Throwable.toErrorState(): PodcastDownloadViewModel {
        return PodcastDownloadViewModel.error(getErrorMessage(this))
    }
}
