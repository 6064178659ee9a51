/*
 * Emits the settings repository's getLocale() value for a Unit parameter, returning that Single
 * unchanged. PrintersUseCase reads the same call before it splits the locale.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class LoginTokenUseCase constructor(private val loginRepository: SettingsRepository,
                                    scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    FlowableUseCase<String, Unit>(scheduler, logger) {

    override fun createFlowable(param: Unit): w_2<String> = loginRepository.getLocale()
}
