/*
 * Passes the caller's string unchanged to the settings repository's setCurrency and completes when
 * that Completable completes. Scheduling and logging are left to CompletableUseCase.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable

class SetDeviceLocale(private val loginRepository: SettingsRepository,
                   scheduler: UseCaseScheduler,
                   logger: UseCaseLogger) :
        CompletableUseCase<String>(scheduler, logger) {

    override fun createCompletable(param: String): Completable {
        return loginRepository.setCurrency(param)
    }
}
