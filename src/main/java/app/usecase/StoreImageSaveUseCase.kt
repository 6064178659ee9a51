/*
 * Stores a non-null item under the fixed key "holderImage". A null parameter deletes that key
 * instead, so saving null clears what StoreImageLoadUseCase reads.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.GenericRepository
import io.reactivex.Completable as b_2

class StoreImageSaveUseCase<T>(private val storeRepository: GenericRepository<T>,
                            scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    CompletableUseCase<T?>(scheduler, logger)  {
    override fun createCompletable(param: T?): b_2 {
        return if (param != null) storeRepository.saveItem(param, "holderImage") else storeRepository.deleteById("holderImage")
    }
}
