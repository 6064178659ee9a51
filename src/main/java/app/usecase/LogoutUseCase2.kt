/*
 * Returns the settings repository's resetSettings() Completable unchanged for a Unit parameter, so
 * the caller subscribes to it and sees its completion or error directly.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class LogoutUseCase2 constructor(private val loginRepository: SettingsRepository,
                                 scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    CompletableUseCase<Unit>(scheduler, logger) {

    override fun createCompletable(param: Unit): b_2 =
        loginRepository.resetSettings()
}
