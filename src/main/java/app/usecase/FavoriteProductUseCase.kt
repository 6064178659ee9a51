/*
 * Toggles a product's favorite state by passing Param's product id, category id and flag unchanged
 * to ProductRepository.toggleFavorite and returning its Completable, with no fallback or
 * connection check added.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Completable as b_2

class FavoriteProductUseCase (
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<FavoriteProductUseCase.Param>(scheduler, logger) {

    override fun build(param: Param): b_2 {
        return productsRepository.toggleFavorite(param.productId,param.categoryId, param.isFavorite)
    }

    data class Param(val productId: String, val categoryId: String, val isFavorite: Boolean)
}
