package app.usecase

import app.catalog.MyScore
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.PersistenceException
import data.remote.AccountRepository
import data.remote.OrderRepository

class AccountChallengesUseCase(
    private val accountRepository: AccountRepository,
    private val challengesRepository: OrderRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Unit, MyScore>(scheduler, logger, refreshToken) {

    /**
     * The connection state goes through ConnectionCheck before the account is requested. The
     * MyScore pairs all orders with the account read back from storage after the update, not the
     * one just fetched.
     */
    override fun build(param: Unit): he.w_2<MyScore> {
        return he.w_2.t(accountRepository.isConnected())
            .m(ConnectionCheck())
            .m {
                accountRepository.account
                    .n { account ->
                        // Store the fetched account, then read it back; nothing stored is an error
                        accountRepository.updateAccount(account)
                            .e(accountRepository.getStoredAccount().y(he.k_2.i(PersistenceException())).C())
                    }
            }
            .n { account -> challengesRepository.fetchAllOrders().u { MyScore(account, it) } }
    }
}
