/*
 * Runs a search scoped to the stored locale: getLocale's value, the query and the withCarePack
 * flag are handed to YieldRepository.search, whose Suggestion list is emitted unchanged;
 * refreshToken is passed on to FlowableUseCase.
 */
package app.usecase

import app.catalog.Suggestion
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.YieldRepository
import io.reactivex.Single as w_2

class SearchRecipesUseCase(
    private val searchRepository: YieldRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Suggestion>, SearchRecipesUseCase.Param>(scheduler, logger, refreshToken) {

    override fun build(param: Param): w_2<List<Suggestion>> = loginRepository.getLocale()
        .flatMap { locale -> searchRepository.search(locale, param.query, param.withCarePack) }

    data class Param(val query: String, val withCarePack: Boolean)
}
