/*
 * Loads the podcast items for the current locale when the podcast repository's connection check
 * passes. GetPodcast runs it before retrying a lookup that came back empty.
 */
package app.usecase

import app.catalog.Podcast
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class LatestPodcasts(
    private val podcastRepository: ListRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Podcast>, Unit>(
    scheduler,
    logger,
    refreshToken
) {

    override fun build(param: Unit) =
        w_2.just(podcastRepository.isConnected).filter(ConnectionCheck()).flatMapSingle {
            // Neither repository is asked for anything until the check passes. If the check
            // rejects the flag that was read when build ran, the Single fails with
            // NoSuchElementException.
            loginRepository.locale.flatMap {
                podcastRepository.getItemsFor(it)
            }
        }

}

/**
 * The name under which the podcast list screen takes this use case.
 */
typealias GetLatestPodcasts = LatestPodcasts
