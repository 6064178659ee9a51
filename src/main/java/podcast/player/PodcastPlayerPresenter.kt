/*
 * Turns the view's input streams into PodcastPlayerViewModel states. Loading, retry, download and
 * snack requests each map an id to a stream of states, and bind merges them, while screenActions
 * only triggers a review prompt kept in composite. Each inner stream turns its own errors into an
 * error or snack state with onErrorReturn. Because this happens inside flatMap, a failure ends
 * only that request, and the outer view stream keeps running.
 */
package podcast.player

import app.error.ErrorMessageMapper
import app.feedback.ReviewPrompter
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import app.usecase.SetPodcastFavorite
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo

class PodcastPlayerPresenter(private val downloadPodcast: SetPodcastFavorite,
                             private val viewPodcast: CachedPodcastLoader,
                             private val getRamCachePodcast: GetPodcast,
                             private val reviewHelper: ReviewPrompter,
                             private val scheduler: Scheduler,
                             errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PodcastPlayerView, PodcastPlayerViewModel>(errorMessageFactory) {

    override fun attach(view: PodcastPlayerView) {
        val loadData = view.podcastIdStream
                .flatMap { podcastId -> loadData(podcastId) }
        val retryData = view.retryStream
                .flatMap { retryData(it) }
        val download = view.downloadStream
                .flatMap { download(it) }
        // When the pair's second value is true, the id first goes through viewPodcast and the
        // emitted podcast's id is then opened via getMedia. When it is false, the id goes straight
        // to getMedia, and either way failures become a snack state.
        val newMedia = view.snackRequests
                .flatMap { stringBooleanPair ->
                    when(stringBooleanPair.second) {
                        true -> viewPodcast(stringBooleanPair.first).toObservable().map(PodcastTitleMapper)
                                .flatMap { getMedia(it) }
                                .onErrorReturn { PodcastPlayerViewModel.snackState(getErrorMessage(it)) }
                        false -> getMedia(stringBooleanPair.first)
                    }
                }

        bind(view, loadData, retryData, download, newMedia)

        // Review prompts produce no view state and are only subscribed, with the subscription held
        // in composite.
        view.screenActions
                .flatMapCompletable { reviewHelper.askForReview() }
                .subscribe()
                .addTo(composite)
    }

    /**
     * Emits loadingState first and then the loaded content, and a failure becomes errorState.
     */
    private fun loadData(podcastId: String): Observable<PodcastPlayerViewModel> {
        return getRamCachePodcast(podcastId)
                .toObservable()
                .map(PodcastLoadedMapper)
                .startWith(PodcastPlayerViewModel.loadingState())
                .onErrorReturn { onError(it) }
    }

    /**
     * retryWhen sits after startWith, so every resubscription made by RetryWithDelay emits
     * retryState again. Only errors that still get through become errorState.
     */
    private fun retryData(podcastId: String): Observable<PodcastPlayerViewModel> {
        return getRamCachePodcast(podcastId)
                .toObservable()
                .map(PodcastRetryMapper)
                .startWith(PodcastPlayerViewModel.retryState())
                .retryWhen(RetryWithDelay(scheduler))
                .onErrorReturn { onError(it) }
    }

    /**
     * toSingleDefault(Unit) turns the completed action into one Unit item for flatMap, and
     * ignoreError maps a failure to that same Unit.
     */
    private fun download(podcastId: String): Observable<PodcastPlayerViewModel> {
        // A failed download is ignored; the cached podcast is loaded either way
        return downloadPodcast(podcastId)
                .toSingleDefault(Unit)
                .toObservable()
                .onErrorReturn(NoOpErrorHandler.ignoreError())
                .flatMap { getRamCachePodcast(podcastId).toObservable() }
                .map(PodcastLoadedMapper)
                .onErrorReturn { onError(it) }
    }

    /**
     * Failures here become a snack message rather than errorState, so contentState stays CONTENT.
     */
    private fun getMedia(podcastId: String): Observable<PodcastPlayerViewModel> {
        return getRamCachePodcast(podcastId)
                .toObservable()
                .map(PodcastOpenMapper)
                .onErrorReturn {
                    PodcastPlayerViewModel.snackState(getErrorMessage(it))
                }
    }

    private fun onError(throwable: Throwable): PodcastPlayerViewModel {
        return PodcastPlayerViewModel.errorState(getErrorMessage(throwable))
    }
}
