/*
 * Exposes SettingsRepository.loginState as a completable use case whose Unit parameter is ignored.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository

class LoginStateUseCase(
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<kotlin.Unit>(scheduler, logger) {

    override fun createCompletable(param: kotlin.Unit) = loginRepository.loginState
}
