/*
 * Reports the settings repository's sync-enabled flag as the logged-in state. The base class is
 * built without a refresh token.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Single

class IsLoggedIn constructor(
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(scheduler, logger) {
    override fun build(param: Unit): Single<Boolean> {
        return loginRepository.isSyncEnabled()
    }
}
