/*
 * Wraps the settings repository's disableNotifications Completable as a use case that takes no
 * parameters, handing scheduling and logging to the CompletableUseCase base.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class LoginCompletableUseCase(
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<Unit>(scheduler, logger) {

    override fun build(param: Unit): b_2 {
        return loginRepository.disableNotifications()
    }
}
