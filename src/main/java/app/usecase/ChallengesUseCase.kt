/*
 * Builds a LeaderBoard that pairs the current Account with the users returned by fetchHistoryPage
 * for the given page, once the connection flag passes ConnectionCheck.
 */
package app.usecase

import app.catalog.Account
import app.catalog.LeaderBoard
import app.catalog.User
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import data.remote.OrderRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ChallengesUseCase(private val challengesRepository: OrderRepository,
                        private val accountRepository: AccountRepository,
                        refreshToken: RefreshToken,
                        scheduler: UseCaseScheduler,
                        logger: UseCaseLogger) : FlowableUseCase<LeaderBoard, Int>(scheduler, logger, refreshToken) {
    override fun build(param: Int): Single<LeaderBoard> {
        // isConnected is read once when build runs, not at subscription; if ConnectionCheck
        // rejects it, the Maybe is empty and flatMapSingle fails with NoSuchElementException.
        return Single.just(challengesRepository.isConnected)
                .filter(ConnectionCheck())
                .flatMapSingle {
                    // zipWith emits only when both the account and the page succeed, and an error
                    // from either fails the whole Single.
                    accountRepository.account
                            .zipWith(challengesRepository.fetchHistoryPage(param),
                                    BiFunction<Account, List<User>, LeaderBoard> { account, participants ->
                                        LeaderBoard(account, participants)
                                    })
                }
    }
}
