/*
 * Loads one product's details, using the settings repository's locale, and only when that
 * repository reports a connection.
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class LoadProductsUseCase(private val productsRepository: ProductRepository,
                          private val loginRepository: SettingsRepository,
                          refreshToken: RefreshToken,
                          scheduler: UseCaseScheduler,
                          logger: UseCaseLogger)
    : FlowableUseCase<Product, String>(scheduler, logger, refreshToken) {

    override fun createFlowable(param: String): Single<Product> {
        // isConnected is read when createFlowable is called, not on subscription. If the filter
        // drops the value, the empty Maybe makes flatMapSingle signal NoSuchElementException.
        return Single.just(loginRepository.isConnected())
                .filter(ConnectionCheck())
                .flatMapSingle { loginRepository.locale.flatMap { productsRepository.fetchProductDetails(it, param) } }

    }


}
