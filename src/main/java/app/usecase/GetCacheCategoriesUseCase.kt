/*
 * Reads the cached categories from ProductRepository and returns them as a Single through
 * toSingle, with no network call; the Unit parameter is not used.
 */
package app.usecase

import app.catalog.Category
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Single as w_2

class GetCacheCategoriesUseCase(
    private val productsRepository: ProductRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Category>, Unit>(scheduler, logger, refreshToken) {

    override fun build(param: Unit): w_2<List<Category>> {
        return productsRepository.getCacheCategories().toSingle()
    }
}
