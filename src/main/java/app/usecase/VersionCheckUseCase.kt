/*
 * Turns the result of LoggedAccountUseCase into a Boolean that never fails: a success passes
 * through, and any error becomes a Boolean through isTokenExpired.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Single as w_2

/**
 * Unlike the other loaders here, no RefreshToken is passed to FlowableUseCase.
 */
class VersionCheckUseCase(
    private val checkVersionAccountChanged: LoggedAccountUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(runScheduler, logger) {

    override fun createFlowable(param: Unit): w_2<Boolean> {
        // The predicate passed to onErrorReturn is true only for TokenExpiredException. Any other Throwable
        // gives false.
        return checkVersionAccountChanged.executeUnscheduled(Unit).onErrorReturn {
            isTokenExpired(it)
        }
    }

    private fun isTokenExpired(it: Throwable) =
        it is TokenExpiredException
}
