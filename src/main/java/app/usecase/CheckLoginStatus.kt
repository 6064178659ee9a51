/*
 * Emits the settings repository's isAnalyticsEnabled value as its Boolean result, takes Unit as
 * its parameter and adds no logic of its own.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository

class CheckLoginStatus(
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(
    scheduler,
    logger
) {

    override fun build(param: Unit) = loginRepository.isAnalyticsEnabled
    
}
