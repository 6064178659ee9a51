/*
 * Reads the stored history entries for the given string from the yield repository. When none are
 * stored, the empty result becomes an empty list rather than an error.
 */
package app.usecase

import app.catalog.Historic
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.YieldRepository
import io.reactivex.Single as w_2

class SearchHistoryUseCase(private val searchRepository: YieldRepository, scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    FlowableUseCase<List<Historic>, String>(scheduler, logger) {
    override fun createFlowable(param: String): w_2<List<Historic>> {
        return searchRepository.observeYields(param).switchIfEmpty(w_2.just(emptyList()))
    }
}
