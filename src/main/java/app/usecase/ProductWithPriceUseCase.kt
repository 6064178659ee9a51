/*
 * Refreshes one product after a connection check: it reads the locale, fetches a value for the
 * product, writes it into the stored product's category field, saves the product under the given
 * categoryId and emits it.
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class ProductWithPriceUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Product, ProductWithPriceUseCase.ProductParam>(scheduler, logger, refreshToken) {

    override fun build(param: ProductParam): w_2<Product> {
        // isConnected() is read once when build runs, not on subscription; if the ConnectionCheck
        // filter drops it, the Maybe is empty and flatMapSingle fails the Single with
        // NoSuchElementException.
        val result = (w_2.just(productsRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap { locale ->
                productsRepository.fetchProductName(locale, param.productId)
                    .flatMap { price -> productsRepository.observeProductDetail(param.productId).toSingle().map { product -> product.copy(category = price) } }
                    .flatMap { product -> productsRepository.updateProductDetail(product, param.categoryId).toSingleDefault(product) } })
        return result
    }

    data class ProductParam(val productId: String, val categoryId: String)
}
