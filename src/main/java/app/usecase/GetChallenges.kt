/*
 * Fetches the orders between the two parameter values, up to the current time, as challenges. It
 * does this only when the repository's connection check passes, and any error gives an empty list
 * instead.
 */
package app.usecase

import app.catalog.Challenge
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import app.reactive.ConnectionCheck
import data.remote.OrderRepository
import io.reactivex.Single as w_2
import java.util.Date

class GetChallenges(
    private val challengesRepository: OrderRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Challenge>, GetChallenges.ChallengeParam>(
    scheduler,
    logger,
    refreshToken
) {

    override fun build(param: ChallengeParam) =
        w_2.just(challengesRepository.isConnected).filter(ConnectionCheck()).flatMapSingle {
            // Date() is created when the check passes during subscription, not when build runs. If
            // the check rejects the flag, flatMapSingle fails with NoSuchElementException, and
            // onErrorReturn turns that into an empty list too.
            challengesRepository.fetchOrdersBetween(param.name, param.value, Date())
        }.onErrorReturn {
            // The block given to onErrorReturn yields an empty list typed as List<Challenge>, matching the
            // success type.
            emptyList<Challenge>()
        }

    data class ChallengeParam(val name: String, val value: String)

}
