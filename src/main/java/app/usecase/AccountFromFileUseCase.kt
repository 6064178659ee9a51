/*
 * Uploads the given File through the account repository, saves the account it returns, then emits
 * the account read back from the repository. The chain first passes a connection flag through
 * ConnectionCheck. If no account is stored after the update, the result fails with
 * NoConnectedException.
 */
package app.usecase

import app.catalog.Account
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.AccountRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2
import java.io.File

class AccountFromFileUseCase(private val accountRepository: AccountRepository, refreshToken: RefreshToken, scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    FlowableUseCase<Account, File>(scheduler, logger, refreshToken) {
    override fun createFlowable(param: File): w_2<Account> {
        // isConnected() is read once, when this Single is built, not on each subscription. If the
        // filter drops the value, flatMapSingle signals NoSuchElementException.
        return w_2.just(accountRepository.isConnected())
                .filter(ConnectionCheck())
                .flatMapSingle{accountRepository.uploadAvatar(param)
                            .flatMap { account->
                                accountRepository.updateAccount(account)
                                    .andThen(accountRepository
                                        .observeAccount()
                                        .switchIfEmpty(k_2.error(NoConnectedException()))
                                        .toSingle())}}
    }
}
