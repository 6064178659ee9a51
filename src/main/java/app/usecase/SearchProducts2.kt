/*
 * Searches yield roles for a query in the current locale. The search is gated by the settings
 * repository's connection check, not by the search repository's.
 */
package app.usecase

import app.catalog.SearchCategoryResult
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.YieldRepository
import io.reactivex.Single as w_2

class SearchProducts2(
    private val loginRepository: SettingsRepository,
    private val searchRepository: YieldRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<SearchCategoryResult>, SearchProducts2.SearchParam>(
    scheduler,
    logger,
    refreshToken
) {

    override fun build(param: SearchParam) =
        w_2.just(loginRepository.isConnected).filter(ConnectionCheck()).flatMapSingle {
            // If the check is rejected, the chain fails with NoSuchElementException before the
            // locale is looked up. Otherwise SearchParam("drill", true) becomes
            // getYieldRoles(locale, "drill", true).
            loginRepository.locale.flatMap { cacheWsLocale ->
                searchRepository.getYieldRoles(cacheWsLocale, param.query, param.withCarePack)
            }
        }

    data class SearchParam(val query: String, val withCarePack: Boolean)

}
