/*
 * Fetches the printer count for the current locale and the Int parameter, gated by ConnectionCheck
 * on the supply repository's connection flag.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesCountUseCase(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Int, Int>(scheduler, logger, refreshToken) {

    override fun build(param: Int): w_2<Int> {
        // The flag is read when build runs; if ConnectionCheck rejects it, flatMapSingle on the
        // empty Maybe fails with NoSuchElementException.
        return w_2.just(suppliesRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap { locale -> suppliesRepository.getPrinterCount(locale, param) }
    }

}
