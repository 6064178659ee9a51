/*
 * Fetches the filters available for a category in the locale from loginRepository. Supply
 * categories go to the supply repository and all others to the product repository, each with the
 * current filters and query.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single

class FiltersUseCase(private val productsRepository: ProductRepository,
                     private val suppliesRepository: SupplyRepository,
                     private val loginRepository: SettingsRepository,
                     refreshToken: RefreshToken,
                     scheduler: UseCaseScheduler,
                     logger: UseCaseLogger) : FlowableUseCase<List<Filter>, FiltersUseCase.FiltersParam>(scheduler, logger, refreshToken) {
    override fun build(param: FiltersParam): Single<List<Filter>> {
        return loginRepository.locale.flatMap {
            // Only the exact string supplyCategory selects the supply path, which does not pass
            // the category id on; for example categoryId "tools" goes to filterProducts with
            // "tools".
            if (param.categoryId == "supplyCategory") {
                suppliesRepository.getFilteredFilters(it, param.filters, param.query)
            } else {
                productsRepository.filterProducts(it, param.categoryId, param.filters, param.query)
            }
        }
    }

    /**
     * query may be null and is passed on unchanged.
     */
    data class FiltersParam(val categoryId: String,
                     val filters: List<Filter>,
                     val query: String?)
}
