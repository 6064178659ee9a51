/*
 * SetWsLocale stores the given string through the settings repository's setLocale and returns that
 * Completable unchanged, so the caller sees its completion or error.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class SetWsLocale constructor(private val loginRepository: SettingsRepository,
                                   scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    CompletableUseCase<String>(scheduler, logger) {

    override fun createCompletable(param: String): b_2 {
        return loginRepository.setLocale(param)
    }
}
