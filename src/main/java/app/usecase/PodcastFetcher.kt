/*
 * Builds an updated copy of one cached podcast for the id in param. After a connectivity gate it
 * reads the locale, takes the cached podcast from observeList, fetches a value with fetchListId
 * and copies it in as likeCount with isLiked cleared. The copy is emitted only after
 * removeFromList on it completes.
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

class PodcastFetcher(
    private val podcastRepository: ListRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Podcast, String>(
    runScheduler,
    logger,
    refreshToken
) {

    /**
     * isConnected() runs when createFlowable is called, not on subscription; if ConnectionCheck
     * rejects that value the Maybe is empty and flatMapSingle signals NoSuchElementException.
     */
    override fun createFlowable(param: String): w_2<Podcast> =
        w_2.just(podcastRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap { locale ->
                podcastRepository.observeList(param)
                    .flatMapSingle { cachePodcast ->
                        podcastRepository.fetchListId(locale, param)
                            .flatMap {
                                val likedProduct = cachePodcast.copy(
                                    likeCount = it,
                                    isLiked = false
                                )

                                podcastRepository.removeFromList(likedProduct)
                                    .andThen(w_2.just(likedProduct))
                            }
                    }
            }

}
