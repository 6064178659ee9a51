/*
 * Reads the connection state, then the locale, then fetches a price for the given Sku id. It emits
 * a copy of the Sku with that price set. A RefreshToken is passed to the base class alongside the
 * scheduler and logger.
 */
package app.usecase

import app.catalog2.Sku
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ProductPriceUseCase(private val productsRepository: ProductRepository,
                          private val loginRepository: SettingsRepository,
                          refreshToken: RefreshToken,
                          scheduler: UseCaseScheduler,
                          logger: UseCaseLogger) :
        FlowableUseCase<Sku, ProductPriceUseCase.ProductParam>(scheduler, logger, refreshToken) {

    override fun createFlowable(param: ProductParam): Single<Sku> {
        // isConnected() is read once, when the chain is built rather than on subscribe. If
        // ConnectionCheck rejects that value, the Maybe is empty and flatMapSingle fails with
        // NoSuchElementException.
        return Single.just(productsRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap { productsRepository.fetchProductName(it, param.sku.id).map { price -> param.sku.copy(price = price) } }
    }

    data class ProductParam(val sku: Sku)
}
