/*
 * Turns the view's event streams into PodcastsViewModel states and wires navigation. attach builds
 * an initial-load stream, a retry stream and a combined filter and query search stream. Each one
 * emits a loading or retry state first and maps failures to an error state. The three are merged,
 * so refresh and filter-apply requests act on the filters and query of the latest emitted model.
 * Podcast clicks store or delete the holder image before opening the detail screen.
 */
package app.podcast.filter

import android.graphics.Bitmap
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetLatestPodcasts
import app.usecase.SearchPodcasts
import app.usecase.StoreImageSaveUseCase
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2
import io.reactivex.Scheduler as v_2
import io.reactivex.rxkotlin.addTo
import i7.ObservableUtils

class PodcastListPresenter(
    private val getData: GetLatestPodcasts,
    private val getPodcasts: SearchPodcasts,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    private val router: PodcastNavigator,
    private val scheduler: v_2,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PodcastListView, PodcastsViewModel>(errorMessageFactory) {

    /**
     * Catches errors inside each search so a failed query becomes an error state and the outer
     * switchMap keeps listening for new input.
     */
    private fun filterAndSearchData(
        filters: List<Filter>,
        query: String
    ): p_2<PodcastsViewModel> =
        loadFilteredPodcasts(filters, query)
            .startWith(PodcastsViewModel.loading())
            .onErrorReturn { onError(it) }

    private fun loadFilteredPodcasts(filters: List<Filter>, query: String): p_2<PodcastsViewModel> =
        getPodcasts.execute(SearchPodcasts.Param(filters, query))
            .toObservable()
            .map { PodcastsViewModel.content(it, filters, query) }

    private fun fetchData(param: Unit): p_2<PodcastsViewModel> =
        getData.execute(param)
            .toObservable()
            .map { PodcastsViewModel.content(it) }

    private fun loadData(param: Unit): p_2<PodcastsViewModel> =
        fetchData(param)
            .startWith(PodcastsViewModel.loading())
            .onErrorReturn { onError(it) }

    /**
     * The latest-podcasts result only orders the search after it and is then dropped; the filtered
     * search supplies the content, with no loading state, and failures become a snack.
     */
    private fun refreshData(filters: List<Filter>, query: String): p_2<PodcastsViewModel> =
        getData.execute(Unit)
            .toObservable()
            .flatMap { loadFilteredPodcasts(filters, query) }
            .onErrorReturn { PodcastsViewModel.snack(getErrorMessage(it)) }

    /**
     * Works like loadData but starts with a retry state; failures go to RetryWithDelay first, and
     * only what still fails becomes an error state.
     */
    private fun retryData(param: Unit): p_2<PodcastsViewModel> =
        fetchData(param)
            .startWith(PodcastsViewModel.retry())
            .onErrorResumeNext(RetryWithDelay(scheduler))
            .onErrorReturn { onError(it) }

    override fun attach(view: PodcastListView) {

        val data = ObservableUtils.prepare(view.initialLoad()
            .flatMap(this::loadData))

        val retries = ObservableUtils.prepare(view.retryRequests()
            .flatMap(this::retryData))

        // Both inputs are seeded with an empty list and an empty query, so combineLatest can emit
        // once either one changes; typing "a" then gives ([], "a"). skip(1) drops the seed pair,
        // so no search runs until the user changes something.
        val searchFilter =
            p_2.combineLatest(
                view.filterChanges().startWith(emptyList<Filter>()),
                view.queryChanges().startWith(""),
                { fs, query -> fs to query })
                .skip(1L)
                .switchMap { (fs, query) -> filterAndSearchData(fs, query) }

        val content = p_2.merge(data, retries, searchFilter)

        // Each new model restarts the refresh subscription, so a refresh reuses the filters and
        // query of the most recently emitted model.
        val refresh = ObservableUtils.prepare(content.switchMap { viewModel ->
            view.refreshRequests()
                .flatMap { refreshData(viewModel.filters, viewModel.query) }
        })

        bind(view, data, refresh, retries, searchFilter)

        val podcastClick = view.podcastClicks()
            .flatMap { saveOrDeleteHolderImage.execute(it.holderImage).onErrorComplete().andThen(p_2.just(it)) }
        val podcastClickSubscription = podcastClick.subscribe { router.openPodcastDetail(it.mediaId, it.bundle) }
        podcastClickSubscription.addTo(composite)

        // Same pattern as refresh: an apply tap is paired with the latest model's filters and
        // query.
        val clickFilterOptions = content.switchMap { viewModel ->
            view.filterApplyRequests()
                .map { viewModel.filters to viewModel.query }
        }
        val clickFilterSubscription = clickFilterOptions.subscribe { (filters, query) ->
            val intent = router.createFiltersIntent(filters, query)
            view.showFilters(intent)
        }
        clickFilterSubscription.addTo(composite)

    }

    private fun onError(e: Throwable): PodcastsViewModel =
        PodcastsViewModel.error(getErrorMessage(e))
}
