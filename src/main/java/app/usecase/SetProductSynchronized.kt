/*
 * Completable use case that passes the product id, category id and synchronized flag from its
 * Param straight to updateProduct and returns that call's Completable.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Completable as b_2

class SetProductSynchronized(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<SetProductSynchronized.Param>(scheduler, logger) {

    override fun build(param: Param): b_2 {
        return productsRepository.updateProduct(param.productId, param.categoryId, param.isSynchronized)
    }

    /**
     * All three values are required, with no defaults.
     */
    data class Param(val productId: String, val categoryId: String, val isSynchronized: Boolean)
}
