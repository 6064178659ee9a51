/*
 * Wraps the given string in a Historic and saves it through the yield repository, returning that
 * save's Completable unchanged for the caller to subscribe to.
 */
package app.usecase

import app.catalog.Historic
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.YieldRepository
import io.reactivex.Completable as b_2

class SearchSaveUseCase constructor(private val searchRepository: YieldRepository, scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    CompletableUseCase<String>(scheduler, logger) {
    override fun createCompletable(param: String): b_2 {
        return searchRepository.saveYield(Historic(param))
    }
}
