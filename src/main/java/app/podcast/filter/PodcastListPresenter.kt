package app.podcast.filter

import android.graphics.Bitmap
import app.error.ErrorMessageMapper
import app.presenter.BasePresenter
import app.reactive.RetryWithDelay
import app.usecase.GetLatestPodcasts
import app.usecase.SearchPodcasts
import app.usecase.StoreImageSaveUseCase
import com.fenbenor.domain.model.Filter
import he.p_2
import he.v_2
import hf.a_2
import i7.f_2

class PodcastListPresenter(
    private val getData: GetLatestPodcasts,
    private val getPodcasts: SearchPodcasts,
    private val saveOrDeleteHolderImage: StoreImageSaveUseCase<Bitmap>,
    private val router: PodcastNavigator,
    private val scheduler: v_2,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<PodcastListView, PodcastsViewModel>(errorMessageFactory) {

    private fun filterAndSearchData(
        filters: List<Filter>,
        query: String
    ): p_2<PodcastsViewModel> =
        loadFilteredPodcasts(filters, query)
            .r0(PodcastsViewModel.loading())
            .e0 { onError(it) }

    /**
     * Filters and query go into the model so refresh and filter-apply can read them back from it
     * later.
     */
    private fun loadFilteredPodcasts(filters: List<Filter>, query: String): p_2<PodcastsViewModel> =
        getPodcasts.execute(SearchPodcasts.SearchParam(filters, query))
            .H()
            .U { PodcastsViewModel.createData(it, filters, query) }

    private fun fetchData(param: Unit): p_2<PodcastsViewModel> =
        getData.execute(param)
            .H()
            .U { PodcastsViewModel.createData(it) }

    private fun loadData(param: Unit): p_2<PodcastsViewModel> =
        fetchData(param)
            .r0(PodcastsViewModel.loading())
            .e0 { onError(it) }

    /**
     * The lambda ignores the latest-podcasts result and runs the filtered search with the given
     * filters and query. Errors become a snack model, not a full error model.
     */
    private fun refreshData(filters: List<Filter>, query: String): p_2<PodcastsViewModel> =
        getData.execute(Unit)
            .H()
            .F { loadFilteredPodcasts(filters, query) }
            .e0 { PodcastsViewModel.snack(getErrorMessage(it)) }

    /**
     * Starts from the retry model instead of loading, and uses RetryWithDelay on the injected
     * scheduler.
     */
    private fun retryData(param: Unit): p_2<PodcastsViewModel> =
        fetchData(param)
            .r0(PodcastsViewModel.retry())
            .d0(RetryWithDelay(scheduler))
            .e0 { onError(it) }

    override fun attach(view: PodcastListView) {

        val data = f_2.e(view.initialLoad()
            .F(this::loadData))

        val retries = f_2.e(view.retryRequests()
            .F(this::retryData))

        // Empty filter list and empty query are the starting values for the search inputs.
        val searchFilter =
            p_2.j(
                view.filterChanges().r0(emptyList()),
                view.queryChanges().r0(""),
                { fs, query -> fs to query })
                .p0(1L)
                .F { (fs, query) -> filterAndSearchData(fs, query) }

        // Refresh and filter-apply read filters and query from the models of all three streams.
        val content = p_2.W(data, retries, searchFilter)

        // Each refresh reuses the filters and query carried by the content model.
        val refresh = f_2.e(content.x0 { viewModel ->
            view.refreshRequests()
                .F { refreshData(viewModel.filters, viewModel.query) }
        })

        // The content stream is not bound itself; it only feeds refresh and filter-apply.
        bind(view, data, refresh, retries, searchFilter)

        // The holder image goes to the store use case, and the same PodcastRequest then supplies
        // mediaId and bundle.
        val podcastClick = view.podcastClicks()
            .F { saveOrDeleteHolderImage.execute(it.holderImage).d(p_2.T(it)) }
        val podcastClickSubscription = podcastClick.t0 { router.openPodcastDetail(it.mediaId, it.bundle) }
        a_2.a(podcastClickSubscription, composite)

        // Filter-apply requests carry no data, so the filters and query come from the content
        // model.
        val clickFilterOptions = content.x0 { viewModel ->
            view.filterApplyRequests()
                .U { viewModel.filters to viewModel.query }
        }
        val clickFilterSubscription = clickFilterOptions.t0 { (filters, query) ->
            val intent = router.createFiltersIntent(filters, query)
            view.showFilters(intent)
        }
        a_2.a(clickFilterSubscription, composite)

    }

    /**
     * Both load and search failures use this full error model.
     */
    private fun onError(e: Throwable): PodcastsViewModel =
        PodcastsViewModel.error(getErrorMessage(e))
}
