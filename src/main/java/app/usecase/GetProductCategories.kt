/*
 * Builds the heading list for a category screen from the cart repository's items, turning an empty
 * result into a NoConnectedException error, and puts a fixed "myproducts" heading first. Its
 * second field is the String parameter.
 */
package app.usecase

import app.catalog.Heading
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.CartRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

class GetProductCategories(
    private val dashboardRepository: CartRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Heading>, String>(scheduler, logger) {

    override fun build(param: String): w_2<List<Heading>> {
        // If the repository source completes without a value, switchIfEmpty turns that into an
        // error, so toSingle gets either the items or NoConnectedException.
        return dashboardRepository.observeCartItems()
            .switchIfEmpty(k_2.error(NoConnectedException()))
            .toSingle().map { products ->
                mutableListOf<Heading>().apply {
                    // The items are copied into a new mutable list so the extra heading can be
                    // inserted at index 0.
                    addAll(products)
                    // The "myproducts" heading always comes first
                    add(0, Heading("myproducts", param, "#919bfa", "#919bfa", "#edeffd", false))
                }
            }
    }
}
