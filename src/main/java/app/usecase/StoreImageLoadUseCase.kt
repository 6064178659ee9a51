/*
 * Reads the item stored under the fixed key "holderImage" from a generic repository.
 * StoreImageSaveUseCase writes and deletes the same key.
 */
package app.usecase

import app.usecase2.SingleUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.GenericRepository
import io.reactivex.Maybe as k_2

class StoreImageLoadUseCase<T>(private val storeRepository: GenericRepository<T>,
                               scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    SingleUseCase<T?, Unit>(scheduler, logger) {
    override fun createSingle(param: Unit): k_2<T?> = storeRepository.observeItem("holderImage")
}
