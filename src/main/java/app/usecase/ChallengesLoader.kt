/*
 * Fetches the team summary from the order repository, but only when the connection flag, read once
 * at build time, passes ConnectionCheck.
 */
package app.usecase

import app.catalog.MyTeam
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.OrderRepository
import io.reactivex.Single

class ChallengesLoader(
    private val challengesRepository: OrderRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<MyTeam, Unit>(
     scheduler,
    logger,
    refreshToken
) {
    /**
     * A rejected flag leaves the Maybe empty, so flatMapSingle ends in NoSuchElementException.
     */
    override fun build(param: Unit) =
        Single.just(challengesRepository.isConnected()).filter(ConnectionCheck())
            .flatMapSingle { challengesRepository.fetchSummary() }
}
