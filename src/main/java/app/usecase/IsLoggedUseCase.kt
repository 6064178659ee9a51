/*
 * Returns the Boolean Single from SettingsRepository.isLogged as the built stream unchanged; the
 * Unit parameter is ignored, and scheduler and logger go to FlowableUseCase.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class IsLoggedUseCase(
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(scheduler, logger) {

    override fun build(param: Unit): w_2<Boolean> = loginRepository.isLogged()
}
