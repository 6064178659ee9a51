/*
 * Reads one product's detail for the given id and turns an absent detail into a
 * PersistenceException error instead of an empty result.
 */
package app.usecase

import app.catalog.Product
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.PersistenceException
import data.remote.ProductRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

class ProductDetailUseCase4 (
    private val productsRepository: ProductRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Product, ProductDetailUseCase4.GetProductParam>(runScheduler, logger) {

    override fun build(param: GetProductParam): w_2<Product> {
        // observeProductDetail yields a Maybe, and toSingle would fail on an empty one with
        // NoSuchElementException, so the switch supplies the domain error first.
        return productsRepository.observeProductDetail(param.productId)
            .switchIfEmpty(k_2.error(PersistenceException()))
            .toSingle()
    }

    data class GetProductParam(val productId: String, val categoryId: String)
}
