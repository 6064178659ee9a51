package app.usecase

import app.catalog.Share
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class LocalizedProductUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Share, String>(scheduler, logger) {

    /**
     * The share link for the id in param is fetched in the current locale, after the connection
     * state goes through ConnectionCheck.
     */
    override fun build(param: String) = Single.just(productsRepository.isConnected())
        .filter(ConnectionCheck())
        .flatMapSingle { loginRepository.locale }
        .flatMap { productsRepository.getProductShare(it, param) }
}
