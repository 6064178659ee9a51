/*
 * Produces the user's Account: when connected it fetches the account, stores it with updateAccount
 * and reads the stored copy back; otherwise it reads the stored copy directly.
 */
package app.usecase

import app.catalog.Account
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.AccountRepository
import io.reactivex.Single

class AccountUseCase(private val accountRepository: AccountRepository,
                     refreshToken: RefreshToken,
                     scheduler: UseCaseScheduler,
                     logger: UseCaseLogger) : FlowableUseCase<Account, Unit>(scheduler, logger, refreshToken) {




    override fun build(param: Unit): Single<Account> {
        // Any failure of the stored read surfaces as NoConnectedException, and cache() runs the
        // read once and replays it to later subscribers.
        val localDataAccount = accountRepository.observeAccount().toSingle()
                .onErrorResumeNext(Single.error(NoConnectedException()))
                .cache()

        // andThen starts the stored read only after updateAccount completes, so the emitted
        // account reflects the update.
        val accountTask = accountRepository.account.flatMap { accountUpdate ->
            accountRepository.updateAccount(accountUpdate)
                    .andThen(localDataAccount)
        }

        return SingleFactory.ifThen(accountRepository.isConnected,
                accountTask,
                localDataAccount)
    }
}
