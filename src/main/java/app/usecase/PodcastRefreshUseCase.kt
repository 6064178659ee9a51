/*
 * Exposes the list repository's syncLists Completable as a use case without parameters, passing
 * the refresh token, scheduler and logger to the CompletableUseCase base.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository
import io.reactivex.Completable as b_2

class PodcastRefreshUseCase(
    private val podcastRepository: ListRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<Unit>(scheduler, logger, refreshToken) {

    override fun build(param: Unit): b_2 {
        return podcastRepository.syncLists()
    }
}
