/*
 * Returns the account repository's logout() Completable unchanged for a Unit parameter, so its
 * completion or error goes straight to the caller.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Completable as b_2

class AccountDeleteUseCase(
    private val accountRepository: AccountRepository,
    scheduler: UseCaseScheduler, logger: UseCaseLogger
) :
    CompletableUseCase<Unit>(scheduler, logger) {
    override fun createCompletable(param: Unit): b_2 {
        return accountRepository.logout()
    }
}
