/*
 * Runs a paged search for the user's locale and, on page 1, attaches podcasts from the
 * SearchPodcasts use case before emitting the combined SearchResult.
 */
package app.usecase

import app.catalog.SearchResult
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.YieldRepository
import io.reactivex.Single as w_2

class SearchUseCase3(
    private val searchRepository: YieldRepository,
    private val loginRepository: SettingsRepository,
    private val getPodcasts: SearchPodcasts,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<SearchResult, SearchUseCase3.Param>(scheduler, logger, refreshToken) {

    override fun build(param: Param): w_2<SearchResult> {
        val it = (loginRepository.getLocale()
            .flatMap { locale -> searchRepository.getYieldStatus(locale, param.query, param.withCarePack, param.pageIndex) }
            .flatMap { searchResult ->
                // Podcasts are only attached to the first page
                if (param.pageIndex == 1) {
                    // This call has no error fallback, so a failed podcast lookup fails the whole
                    // page-1 search.
                    getPodcasts.executeUnscheduled(SearchPodcasts.Param(query = param.query))
                            .map { podcasts -> searchResult.copy(podcasts = podcasts) }
                } else {
                    w_2.just(searchResult)
                }
            })
        return it
    }

    /**
     * pageIndex goes to getYieldStatus unchanged and is compared with 1 only to decide about
     * podcasts.
     */
    data class Param(val query: String, val withCarePack: Boolean, val pageIndex: Int)
}
