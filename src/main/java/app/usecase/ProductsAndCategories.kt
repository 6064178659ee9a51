/*
 * Builds a Favorites value from the stored products and categories, keeping only purchasable
 * products and visible categories.
 */
package app.usecase

import app.catalog.Category
import app.catalog.Favorites
import app.catalog.Product
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Maybe
import io.reactivex.Single

class ProductsAndCategories constructor(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Favorites, Unit>(scheduler, logger) {

    private fun combine(products: List<Product>, categories: List<Category>): Favorites {
        return Favorites(products.filter { it.isPurchasable }, categories.filter { it.isVisible })
    }

    override fun build(param: Unit): Single<Favorites> {
        // Maybe.zip emits only when both sources emit. If either one completes empty, toSingle
        // fails with NoSuchElementException, and an error from either source fails the result.
        return Maybe.zip(
            productsRepository.observeAllProducts(),
            productsRepository.observeCategories(),
            { products: List<Product>, categories: List<Category> -> combine(products, categories) }
        ).toSingle()
    }
}
