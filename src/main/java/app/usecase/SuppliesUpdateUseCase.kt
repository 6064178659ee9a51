/*
 * Fetches the latest supply updates for the locale stored in the settings repository, passing the
 * token refresh use case to the base use case.
 */
package app.usecase

import app.catalog.SupplyLatestUpdate
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesUpdateUseCase (
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshTokenUseCase)
  : FlowableUseCase<List<SupplyLatestUpdate>, Unit>(runScheduler, logger, refreshToken) {

  override fun build(param: Unit): w_2<List<SupplyLatestUpdate>> {
    // The locale lookup must succeed first, and an error there ends the chain before any supply
    // call.
    return loginRepository.getLocale()
        .flatMap { suppliesRepository.getLatestUpdate(it) }
  }
}
