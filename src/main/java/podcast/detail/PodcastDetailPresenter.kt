package podcast.detail

import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import app.usecase.PodcastFetcher
import app.usecase.PodcastLoader
import app.usecase.SetPodcastFavorite
import he.p_2
import he.v_2
import hf.a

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
  private fun download(id: String) = downloadPodcast(id).z(Unit).H()
      .e0({ })
      .F { getRamCachePodcast(id).H() }
      .U { PodcastDetailViewModel.createData(it) }

  private fun likePodcast(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .n { podcast ->
          when (podcast.isLiked) {
            // The like state toggles: an already liked podcast goes to unlikePodcast, anything
            // else to likePodcast.
            true -> unlikePodcast.lastPodcast(podcast.id)
            else -> likePodcast.invoke(podcast.id)
          }
        }
        .H()
        .U { PodcastDetailViewModel.createData(it) }
        .r0(PodcastDetailViewModel.createLikeLoading())
        .e0({ this.toErrorResult(it) })
  }

  /**
   * This matches loadData except for its own loading state and RetryWithDelay on the configured
   * scheduler; only retry clicks get delayed retries.
   */
  private fun retryData(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .H()
        .U { PodcastDetailViewModel.createData(it) }
        .r0(PodcastDetailViewModel.createRetryLoading())
        .d0(RetryWithDelay(scheduler))
        .e0({ this.toErrorResult(it) })
  }

  private fun loadData(id: String): p_2<PodcastDetailViewModel> {
    return getRamCachePodcast(id)
        .H()
        .U { PodcastDetailViewModel.createData(it) }
        .r0(PodcastDetailViewModel.createLoading())
        .e0({ this.toErrorResult(it) })
  }

  /**
   * Any failure becomes an error view model whose message comes from the base presenter's mapper.
   */
  private fun toErrorResult(error: Throwable) = PodcastDetailViewModel.createError(getErrorMessage(error))

  override fun attach(view: PodcastDetailIntents) {
    bind(view,
        view.intentInitialLoad().F({ this.loadData(it) }),
        view.intentRetryClicks().F({ this.retryData(it) }),
        view.intentRefresh().F({ this.download(it) }),
        view.intentLikeClicks().F({ likePodcast(it) })
    )

    // Player clicks yield no view model, so they are kept outside bind; only the podcast id
    // reaches the router, and the subscription joins disposables.
    view.intentPlayerClicks()
        .F { viewPodcast(it).H() }
        .U { it.id }
        .t0({ router.play(it) })
        .a(disposables)
  }
}
