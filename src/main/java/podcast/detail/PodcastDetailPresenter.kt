/*
 * Turns view intents into streams of podcast detail view models. Initial load, error retry,
 * refresh and like toggling each take a podcast id and go through flatMap into a stream that reads
 * the podcast via getRamCachePodcast and maps it with createData; those four streams are handed to
 * bind together. Player clicks run on a separate subscription held in disposables, which sends the
 * resolved podcast id to router.play.
 */
package podcast.detail

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import app.usecase.PodcastFetcher
import app.usecase.PodcastLoader
import app.usecase.SetPodcastFavorite
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo

class PodcastDetailPresenter(
        private val downloadPodcast: SetPodcastFavorite,
        private val getRamCachePodcast: GetPodcast,
        private val viewPodcast: CachedPodcastLoader,
        private val likePodcast: PodcastLoader,
        private val unlikePodcast: PodcastFetcher,
        private val router: PodcastPlayerLauncher,
        private val scheduler: v_2,
        errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PodcastDetailIntents, PodcastDetailViewModel>(errorMessageFactory) {

  // A failed download is ignored; the cached podcast is emitted either way.
  private fun download(id: String) = downloadPodcast(id).toSingleDefault(Unit).toObservable()
      .onErrorReturn({ })
      .flatMap { getRamCachePodcast(id).toObservable() }
      .map { PodcastDetailViewModel.createData(it) }

  /**
   * By the cached podcast's isLiked flag, this calls unlikePodcast when it is true and likePodcast
   * otherwise. The like-loading state comes first, and any failure becomes an error view model, so
   * the intent stream in attach is not terminated.
   */
  private fun likePodcast(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .flatMap { podcast ->
          when (podcast.isLiked) {
            true -> unlikePodcast.execute(podcast.id)
            else -> likePodcast.invoke(podcast.id)
          }
        }
        .toObservable()
        .map { PodcastDetailViewModel.createData(it) }
        .startWith(PodcastDetailViewModel.createLikeLoading())
        .onErrorReturn({ this.toErrorResult(it) })
  }

  /**
   * Starts with the retry-loading state and passes errors to RetryWithDelay on the scheduler; any
   * error that still comes through becomes an error view model.
   */
  private fun retryData(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .toObservable()
        .map { PodcastDetailViewModel.createData(it) }
        .startWith(PodcastDetailViewModel.createRetryLoading())
        .onErrorResumeNext(RetryWithDelay(scheduler))
        .onErrorReturn({ this.toErrorResult(it) })
  }

  /**
   * The loading state is emitted before the cached podcast arrives, and a failure becomes an error
   * view model instead of an error signal.
   */
  private fun loadData(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .toObservable()
        .map { PodcastDetailViewModel.createData(it) }
        .startWith(PodcastDetailViewModel.createLoading())
        .onErrorReturn({ this.toErrorResult(it) })
  }

  private fun toErrorResult(error: Throwable) = PodcastDetailViewModel.createError(getErrorMessage(error))

  override fun attach(view: PodcastDetailIntents) {
    bind(view,
        view.intentInitialLoad().flatMap({ this.loadData(it) }),
        view.intentErrorRetry().flatMap({ this.retryData(it) }),
        view.intentRefresh().flatMap({ this.download(it) }),
        view.intentLikePodcast().flatMap({ likePodcast(it) })
    )

    // Player clicks are kept out of bind; an error reaches the empty handler and ends this
    // subscription.
    view.intentPlayerClicks()
        .flatMap { viewPodcast(it).toObservable() }
        .map { it.id }
        .subscribe({ router.play(it) }, { })
        .addTo(disposables)
  }
}
