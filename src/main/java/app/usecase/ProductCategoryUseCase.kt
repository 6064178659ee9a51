/*
 * Looks up one category by id in the product repository and, when it is not stored, loads the
 * categories through ProductsWithCacheUseCase before looking again.
 */
package app.usecase

import app.catalog.Category
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Single

class ProductCategoryUseCase(private val productsRepository: ProductRepository,
                             private val getCategories: ProductsWithCacheUseCase,
                             scheduler: UseCaseScheduler,
                             logger: UseCaseLogger) : FlowableUseCase<Category, String>(scheduler, logger) {

    override fun createFlowable(param: String): Single<Category> {
        return productsRepository.observeCategory(param)
            .switchIfEmpty(
                getCategories.executeUnscheduled(Unit).flatMap {
                    productsRepository.observeCategory(param).toSingle()
                }
            )
    }
}
