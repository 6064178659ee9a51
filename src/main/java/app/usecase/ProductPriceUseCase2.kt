/*
 * Fetches a product's name by id for the current locale, only when the connection check passes;
 * nothing is read from or written to a store.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ProductPriceUseCase2(private val productsRepository: ProductRepository,
                          private val loginRepository: SettingsRepository,
                          refreshToken: RefreshToken,
                          scheduler: UseCaseScheduler,
                          logger: UseCaseLogger) : FlowableUseCase<String, String>(scheduler, logger, refreshToken) {

    override fun createFlowable(param: String): Single<String> {
        // isConnected() is read once, when createFlowable runs; if ConnectionCheck does not pass
        // it, the empty Maybe makes flatMapSingle fail with NoSuchElementException instead of
        // fetching.
        return Single.just(productsRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.locale }
            .flatMap { productsRepository.fetchProductName(it, param) }
    }
}
