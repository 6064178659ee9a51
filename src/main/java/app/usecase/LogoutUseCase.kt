/*
 * Clears the stored profile through the settings repository and hands the scheduler and logger to
 * the completable base use case.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class SetNorlaVikShown(
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger) : CompletableUseCase<Unit>(runScheduler, logger) {
  override fun build(param: Unit): b_2 {
    return loginRepository.clearProfile()
  }
}
