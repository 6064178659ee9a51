/*
 * Sets the favorite flag for a category by passing the category id and flag unchanged to
 * ProductRepository.setFavorite and returning its Completable; nothing else is done.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Completable as b_2

class ProductsByCategoryUseCase(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<ProductsByCategoryUseCase.CategoryParam>(scheduler, logger) {

    override fun build(param: CategoryParam): b_2 {
        return productsRepository.setFavorite(param.categoryId, param.isFavorite)
    }

    data class CategoryParam(val categoryId: String, val isFavorite: Boolean)

}
