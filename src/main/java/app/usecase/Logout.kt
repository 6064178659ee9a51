/*
 * Completable use case with no parameter that returns the settings repository's disableAnalytics
 * Completable as is, so it completes or fails with that call.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class Logout(
        private val loginRepository: SettingsRepository,
        scheduler: UseCaseScheduler,
        logger: UseCaseLogger
) : CompletableUseCase<Unit>(scheduler, logger) {

    override fun build(param: Unit): b_2 {
        return loginRepository.disableAnalytics()
    }
}
