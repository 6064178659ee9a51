/*
 * Passes each product list from observeAllProducts through FavoriteFilter, so the result holds
 * only purchasable products, in their original order.
 */
package app.usecase

import app.catalog.Product
import app.usecase2.SingleUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository

class GetFavoriteProducts(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : SingleUseCase<List<Product>, Unit>(
    scheduler,
    logger
) {
    override fun build(param: Unit) =
        productsRepository.observeAllProducts().map(FavoriteFilter)
}
