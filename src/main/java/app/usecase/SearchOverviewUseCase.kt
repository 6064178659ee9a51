/*
 * Builds the autocomplete for a query from two other use cases, the search history and the recipe
 * suggestions, and joins their results into one Autocomplete.
 */
package app.usecase

import app.catalog.Autocomplete
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import io.reactivex.Single

class SearchOverviewUseCase(private val getHistorics: SearchHistoryUseCase,
                            private val getSuggestions: SearchRecipesUseCase,
                            scheduler: UseCaseScheduler,
                            logger: UseCaseLogger) :
        FlowableUseCase<Autocomplete, SearchOverviewUseCase.Param>(scheduler, logger) {

    /**
     * zip subscribes to both sources and emits only after both succeed. If either fails, the
     * result fails. Both receive the query, but only the suggestions call gets withCarePack.
     */
    override fun createFlowable(param: Param): Single<Autocomplete> =
        Single.zip(getHistorics.execute(param.query),
                                           getSuggestions.execute(SearchRecipesUseCase.Param(param.query, param.withCarePack))) { historics, suggestions ->
            Autocomplete(historics, suggestions)
        }

    data class Param(val query: String, val withCarePack: Boolean)
}
