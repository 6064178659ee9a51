/*
 * Fetches a supply count for the stored locale: after a connectivity check, getLocale's result and
 * the Int param go to getSupplyCount, whose Int is emitted; refreshToken is passed to
 * FlowableUseCase.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesByLocaleUseCase(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Int, Int>(scheduler, logger, refreshToken) {

    override fun build(param: Int): w_2<Int> {
        // isConnected is evaluated when build runs; a rejected check leaves the Maybe empty, so
        // flatMapSingle fails with NoSuchElementException.
        return w_2.just(suppliesRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap { locale ->
                suppliesRepository.getSupplyCount(locale, param)
            }
    }
}
