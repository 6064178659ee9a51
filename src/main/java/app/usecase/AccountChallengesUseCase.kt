/*
 * Builds one MyScore from the account and its orders. The connection state must first pass
 * ConnectionCheck; then the remote account is stored and read back, and the orders from
 * fetchAllOrders are paired with it.
 */
package app.usecase

import app.catalog.MyScore
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.PersistenceException
import data.remote.AccountRepository
import data.remote.OrderRepository
import io.reactivex.Maybe
import io.reactivex.Single

class AccountChallengesUseCase(
    private val accountRepository: AccountRepository,
    private val challengesRepository: OrderRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<MyScore, Unit>(scheduler, logger, refreshToken) {

    override fun build(param: Unit): Single<MyScore> {
        // isConnected() is read once, when build runs, not at subscription; if ConnectionCheck
        // rejects it, the filter is empty and flatMapSingle signals an error.
        return Single.just(accountRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle {
                // The account request is only subscribed after the filter passes, so a rejected
                // check makes no remote call.
                accountRepository.account
                    .flatMap { account ->
                        // Store the fetched account, then read it back; nothing stored is an error
                        accountRepository.updateAccount(account)
                            .andThen(accountRepository.getStoredAccount().switchIfEmpty(Maybe.error(PersistenceException())).toSingle())
                    }
            }
            .flatMap { account -> challengesRepository.fetchAllOrders().map { MyScore(account, it) } }
    }
}
