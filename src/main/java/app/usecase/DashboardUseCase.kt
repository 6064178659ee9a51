/*
 * Builds the dashboard Single. When the cart repository reports a connection, it fetches a cart
 * item for the current locale, removes that item through the repository, and then reads the cached
 * dashboard. Otherwise it reads only the cached dashboard. One cacheSingle, from
 * GetCacheDashboardUseCase.executeUnscheduled, ends both paths.
 */
package app.usecase

import app.catalog.Dashboard
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CartRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class DashboardUseCase(
    private val dashboardRepository: CartRepository,
    private val loginRepository: SettingsRepository,
    private val getCacheDashboard: GetCacheDashboardUseCase,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Dashboard, String>(scheduler, logger, refreshToken) {

    override fun build(param: String): w_2<Dashboard> {
        val cacheSingle= getCacheDashboard.executeUnscheduled(param)

        val netSingle = loginRepository.getLocale()
            .flatMap { dashboardRepository.fetchCartItem(it) }
            .flatMap {
                val dashboardSingle=dashboardRepository.removeItem(it)
                dashboardSingle.andThen(cacheSingle)
            }

        // isConnected() is called once, when build runs, not on each subscription.
        return SingleFactory.ifThen(dashboardRepository.isConnected(), netSingle, cacheSingle)
    }

}
