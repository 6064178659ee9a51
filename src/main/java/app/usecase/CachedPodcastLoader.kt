/*
 * Loads one podcast list by id, attaches a freshly fetched count to the cached copy and passes
 * that copy to the repository before emitting it. The steps run in strict sequence: connection
 * flag check, stored locale, cached list, remote count, repository write.
 */
package app.usecase

import app.catalog.Podcast
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class CachedPodcastLoader(
    private val podcastRepository: ListRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Podcast, String>(scheduler, logger, refreshToken) {

    override fun build(param: String): Single<Podcast> {
        // The connection flag is read once, when build runs rather than on subscription; if
        // ConnectionCheck rejects it, the Maybe is empty and flatMapSingle fails with
        // NoSuchElementException.
        return Single.just(podcastRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle {
                return@flatMapSingle loginRepository.getLocale()
                    .flatMap { locale ->
                        return@flatMap podcastRepository.observeList(param)
                            .flatMapSingle { cachePodcast ->
                                return@flatMapSingle podcastRepository.fetchListName(locale, param)
                                    .flatMap { viewCount ->
                                        val podcast = cachePodcast.copy(viewCount = viewCount)
                                        // The merged podcast is emitted only after removeFromList
                                        // completes, so an error there fails the whole load.
                                        return@flatMap podcastRepository.removeFromList(podcast).andThen(
                                            Single.just(podcast)
                                        )
                                    }
                            }
                    }
            }
    }
}
