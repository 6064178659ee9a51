/*
 * Runs a paged product search: the locale from SettingsRepository is read first and becomes
 * countryCode for getYields, whose Single of products is returned directly.
 */
package app.usecase

import app.catalog.Product
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import data.remote.SettingsRepository
import data.remote.YieldRepository
import io.reactivex.Single as w_2

class SearchUseCase2(
    private val searchRepository: YieldRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Product>, SearchUseCase2.SearchParam>(runScheduler, logger, refreshToken) {

    /**
     * There is no connectivity gate here; if getLocale fails, the Single ends with that error and
     * getYields is never called.
     */
    override fun createFlowable(param: SearchParam): w_2<List<Product>> {
        return loginRepository.getLocale().flatMap { locale ->
            searchRepository.getYields(
                countryCode = locale,
                categoryId = param.categoryId,
                sortId = param.query,
                withoutWarantyFilter = param.withCarePack,
                filters = param.filters,
                pageIndex = param.pageIndex
            )
        }
    }

    /**
     * Carries one search request; pageIndex is forwarded unchanged, so the caller chooses the
     * page, and filters are passed on as given.
     */
    data class SearchParam(
        val categoryId: String,
        val query: String,
        val withCarePack: Boolean,
        val filters: List<Filter>,
        val pageIndex: Int
    )
}
