/*
 * Returns the settings repository's getPreferences() Single unchanged, emitting a pair of nullable
 * strings. The Unit parameter is ignored, so every call reads the same source.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class LoginCredentialsUseCase constructor(private val loginRepository: SettingsRepository, scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    FlowableUseCase<Pair<String?, String?>, Unit>(scheduler, logger) {
    override fun createFlowable(param: Unit): w_2<Pair<String?, String?>> {
        return loginRepository.getPreferences()
    }
}
