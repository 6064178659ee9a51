/*
 * Reports the product repository's isConnected flag as a single Boolean.
 */
package app.usecase

import data.remote.ProductRepository
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import io.reactivex.Single as w_2

class ProductsConnectionStatus(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
): FlowableUseCase<Boolean, Unit>(
    scheduler,
    logger
) {

    /**
     * The flag is read when build runs, so this Single repeats that same value on every
     * subscription.
     */
    override fun build(param: Unit) = w_2.just(productsRepository.isConnected)
    
}
