/*
 * Refreshes one product: the connection flag must pass ConnectionCheck, then the locale is read
 * and used with the product id to fetch a name. That name is stored as the product's category. The
 * refreshToken is handed to the base class with the scheduler and logger.
 */
package app.usecase

import app.catalog.Product
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import app.reactive.ConnectionCheck
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class RefreshProductPrice(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Product, Product>(scheduler, logger, refreshToken) {

    override fun build(param: Product): w_2<Product> {
        // isConnected() is evaluated once, when build runs, not on each subscription, because just
        // takes an already computed value.
        return w_2.just(productsRepository.isConnected()).filter(ConnectionCheck()).flatMapSingle {
            loginRepository.getLocale()
        }.flatMap { locale ->
            productsRepository.fetchProductName(locale, param.id).map {
                // Only category is replaced; every other field of the incoming product is kept by
                // copy.
                param.copy(category = it)
            }
        }
    }
}
