/*
 * Counts podcasts by running SearchPodcasts with the same filters and query and mapping the
 * returned list to its size.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import io.reactivex.Single

class CountPodcasts constructor(
    private val getPodcasts: SearchPodcasts,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Int, CountPodcasts.PodcastFilterParam>(scheduler, logger, refreshToken) {

    override fun build(param: PodcastFilterParam): Single<Int> {
        return getPodcasts.execute(SearchPodcasts.Param(param.filters, param.query)).map { it.size }
    }

    /**
     * toString prints the fields under the name Param, so log output does not show the class name.
     */
    data class PodcastFilterParam(val filters: List<Filter>, val query: String) {
        override fun toString(): String = "Param(filters=$filters, query=$query)"
    }
}
