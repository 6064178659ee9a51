/*
 * Decides a Boolean from login state and account access: for a logged-in user the account is
 * fetched, giving false on success or true once an expired token has been cleared through
 * clearToken. A user who is not logged in gets false without any account fetch.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Single as w_2

class LoggedWithTokenRefreshUseCase(
    private val userIsLogged: AutoLoginCheckUseCase,
    private val getAccount: AccountUseCase,
    private val clearToken: LoginCompletableUseCase,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(scheduler, logger) {

    override fun build(param: Unit): w_2<Boolean> = checkLoggedWithRetry {
        checkLoggedWithTokenRefresh {
            // Only completion of clearToken emits true; if clearToken fails with
            // TokenExpiredException, the second handler in checkLoggedWithTokenRefresh still
            // yields true, while other errors propagate.
            clearToken.execute(Unit).toSingleDefault(true)
        }
    }

    // A fetched account yields false; an expired token runs block instead.
    private fun checkLoggedWithTokenRefresh(block: () -> w_2<Boolean>): w_2<Boolean> {
        return getAccount.execute(Unit)
            .map {
                false
            }.onErrorResumeNext { throwable ->
                if (throwable is TokenExpiredException) {
                    block()
                } else {
                    // Any other throwable goes to w_2.error unchanged, without running block.
                    w_2.error(throwable)
                }
            }
            .onErrorResumeNext { t ->
                if (t is TokenExpiredException) w_2.just(true) else w_2.error<Boolean>(t)
            }
    }

    private fun checkLoggedWithRetry(block: () -> w_2<Boolean>): w_2<Boolean> {
        return userIsLogged.execute(Unit)
            .flatMap { isUserLogged ->
                if (isUserLogged) {
                    block()
                } else {
                    // Not logged in short-circuits here: false is emitted and block is never
                    // called.
                    w_2.just(false)
                }
            }
    }
}
