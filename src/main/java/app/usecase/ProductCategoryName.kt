/*
 * Looks up a stored product name by id. An error from the repository's Maybe becomes a
 * PersistenceException, and toSingle turns an empty result into a NoSuchElementException.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.PersistenceException
import data.remote.ProductRepository
import io.reactivex.Maybe
import io.reactivex.Single

class ProductCategoryName constructor(
    private val productsRepository: ProductRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<String, String>(scheduler, logger) {
    override fun build(param: String): Single<String> {
        return productsRepository.observeProductName(param)
            .onErrorResumeNext(Maybe.error(PersistenceException()))
            .toSingle()
    }
}
