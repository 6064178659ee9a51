/*
 * Looks up a product name for the given search string in the locale from loginRepository, once the
 * repository's connection flag passes ConnectionCheck.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class SearchUseCase(private val productsRepository: ProductRepository,
                    private val loginRepository: SettingsRepository,
                    refreshToken: RefreshToken,
                    scheduler: UseCaseScheduler,
                    logger: UseCaseLogger) : FlowableUseCase<String, String>(scheduler, logger, refreshToken) {
    override fun build(param: String): Single<String> {
        // The flag is sampled when build runs; if ConnectionCheck rejects it, flatMapSingle fails
        // with NoSuchElementException instead of querying.
        return Single.just(productsRepository.isConnected)
                .filter(ConnectionCheck()).flatMapSingle {
                    loginRepository.locale
                }.flatMap {
                    productsRepository.fetchProductName(it, param)
                }
    }
}
