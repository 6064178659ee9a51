/*
 * Looks up a podcast by the given string. If that lookup completes empty, it runs LatestPodcasts
 * once and repeats the lookup, and the result is a Single.
 */
package app.usecase

import app.catalog.Podcast
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository

class GetPodcast(
    private val podcastRepository: ListRepository,
    private val getLatestPodcasts: LatestPodcasts,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Podcast, String>(
    scheduler,
    logger,
    refreshToken
) {
    // When the podcast is not available, reload the latest podcasts and look it up again
    override fun build(param: String) =
        podcastRepository.observeList(param).switchIfEmpty(
            getLatestPodcasts.executeUnscheduled(Unit).flatMapMaybe {
                // The latest podcast list is ignored here. If this second lookup is still empty,
                // toSingle fails with NoSuchElementException.
                podcastRepository.observeList(param)
            }.toSingle()
        )
}
