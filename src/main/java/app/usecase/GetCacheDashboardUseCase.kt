/*
 * Reads the cached dashboard and returns it with an extra heading, built from the string
 * parameter, placed first in its headings. An empty cache fails the Single with
 * NoConnectedException instead of completing without a value.
 */
package app.usecase

import app.catalog.Dashboard
import app.catalog.Heading
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.CartRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

class GetCacheDashboardUseCase(
    private val dashboardRepository: CartRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Dashboard,String>(scheduler, logger) {

    override fun build(param: String): w_2<Dashboard> {
        val cacheObservable = dashboardRepository.observeCart().switchIfEmpty(k_2.error(NoConnectedException())).toSingle()

        // prepend the "myproducts" heading to the cached headings
        return cacheObservable.map{dashboard ->
            val headingsWithFav = dashboard.headings
                .toMutableList()
                .also {
                    it.add(0, Heading("myproducts",param,"#919bfa","#919bfa","#edeffd", false))
                }

            // copy replaces only headings, so every other dashboard field stays as cached, and the
            // cached list itself is not modified because toMutableList made a new one.
            dashboard.copy(headings = headingsWithFav)
        }
    }

}
