/*
 * Counts the products in a category, using the locale read from the settings repository. The
 * category id decides whether the supplies repository or the products repository does the
 * counting, and that repository's total becomes the Int result.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository

class CountProducts(
    private val productsRepository: ProductRepository,
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Int, CountProducts.CountParam>(
    scheduler,
    logger,
    refreshToken
) {

    // The supply category is counted by the supplies repository, every other one by the products repository
    override fun build(param: CountParam) =
        loginRepository.locale.flatMap {
            // This is an exact, case-sensitive match. CountParam("supplyCategory", f) calls
            // getSupplyTotal(locale, f, null) and passes no category id, while CountParam("tools",
            // f) calls getProductTotal(locale, "tools", f, null).
            if (param.categoryId == "supplyCategory") {
                suppliesRepository.getSupplyTotal(it, param.filters, param.query)
            } else {
                productsRepository.getProductTotal(it, param.categoryId, param.filters, param.query)
            }
        }

    data class CountParam(
        val categoryId: String,
        val filters: List<Filter>,
        val query: String? = null
    )

}
