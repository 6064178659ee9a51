/*
 * Builds a Single of featured products by reading the repository's categories and flattening them
 * through a private function object.
 */
package app.usecase

import app.catalog.Category
import app.catalog.Product
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import io.reactivex.Single as w_2
import kotlin.collections.toList

class ProductListUseCase(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Product>, Unit>(scheduler, logger) {

    override fun build(param: Unit): w_2<List<Product>> {
        val w = (productsRepository.observeCategories()
            .map(AvailableItemsFilter)
            .toSingle())
        return w
    }

    private object AvailableItemsFilter : (List<Category>) -> List<Product>  {
        /**
         * Category order, and product order within each category, are kept: [A: p1 featured, p2]
         * and [B: p3 featured] give [p1, p3], and no categories give an empty list.
         */
        override fun invoke(it: List<Category>): List<Product> {
            return it.flatMap { category -> category.products.filter { product -> product.isFeatured } }.toList()
        }
    }
}
