/*
 * Returns the repository's podcast lists unchanged, with no connection check or locale lookup, so
 * the result is whatever getLists emits.
 */
package app.usecase

import app.catalog.Podcast
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository
import io.reactivex.Single

class PodcastListLoader(
    private val podcastRepository: ListRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) :
    FlowableUseCase<List<Podcast>, Unit>(scheduler, logger, refreshToken) {
    override fun build(param: Unit): Single<List<Podcast>> = podcastRepository.getLists()
}
