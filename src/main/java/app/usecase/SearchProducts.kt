/*
 * Runs a paged product search and, when it finds at least one product, saves the query as a
 * suggestion before emitting the result.
 */
package app.usecase

import app.catalog.SearchResult
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import io.reactivex.Single

class SearchProducts constructor(
    private val search: SearchUseCase3,
    private val saveSuggestion: SearchSaveUseCase,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<SearchResult, SearchProducts.SearchParam>(scheduler, logger) {

    override fun build(param: SearchParam): Single<SearchResult> {
        return search
            .execute(SearchUseCase3.Param(param.query, param.withCarePack, param.pageIndex))
            .flatMap { result ->
                if (result.products.isNotEmpty()) {
                    saveSuggestion.execute(param.query).andThen(Single.just(result))
                } else {
                    Single.just(result)
                }
            }
    }

    data class SearchParam(val query: String, val withCarePack: Boolean, val pageIndex: Int) {
        override fun toString(): String =
            "Param(query=$query, withCarePack=$withCarePack, pageIndex=$pageIndex)"
    }
}
