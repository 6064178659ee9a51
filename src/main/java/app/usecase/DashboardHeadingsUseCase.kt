/*
 * Builds the headings list for a string key by handing SingleFactory.ifThen three things: the
 * repository's connection state, a chain that fetches items for the stored locale, adds them and
 * then reads the cached headings, and the cached read on its own.
 */
package app.usecase

import app.catalog.Heading
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CartRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class DashboardHeadingsUseCase(
    private val dashboardRepository: CartRepository,
    private val loginRepository: SettingsRepository,
    private val getCacheHeadings: GetProductCategories,
    refreshToken: RefreshTokenUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger)
  : FlowableUseCase<List<Heading>, String>(runScheduler, logger, refreshToken) {

  override fun build(param: String): w_2<List<Heading>> {
    // One cache single serves both arguments; inside the chain it is subscribed only after
    // addItems completes.
    val cacheSingle = getCacheHeadings.execute(param)
    return SingleFactory.ifThen(dashboardRepository.isConnected(),
        loginRepository.getLocale()
            .flatMap { dashboardRepository.fetchItemsFor(it) }
            .flatMap { dashboardRepository.addItems(it).andThen(cacheSingle) }, cacheSingle)
  }
}
