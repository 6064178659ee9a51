/*
 * Clears the lists held by the list repository as a completable, giving the base use case the
 * token refresh use case along with the scheduler and logger.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ListRepository
import io.reactivex.Completable as b_2

class PodcastUseCase (
    private val podcastRepository: ListRepository,
    refreshToken: RefreshTokenUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger)
  : CompletableUseCase<Unit>(runScheduler, logger, refreshToken) {

  override fun build(param: Unit): b_2 {
    return podcastRepository.clearLists()
  }
}
