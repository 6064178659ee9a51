package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2

class ClearCatalogueData(
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger) : CompletableUseCase<Unit>(runScheduler, logger) {
  /**
   * Empties every cached catalogue and product table (enableAnalytics clears them), so a newly
   * chosen catalogue is loaded afresh; the account and the stored tokens are kept.
   */
  override fun build(param: Unit): b_2 {
    return loginRepository.enableAnalytics()
  }
}
