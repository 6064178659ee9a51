/*
 * Exposes the account from the repository's observeAccount stream as one Account, with no
 * parameter and using the base class's scheduler and logger.
 */
package app.usecase

import app.catalog.Account
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Single

class CachedAccountUseCase(private val accountRepository: AccountRepository, scheduler: UseCaseScheduler, logger: UseCaseLogger) :
        FlowableUseCase<Account, Unit>(scheduler, logger) {

    override fun createFlowable(param: Unit): Single<Account> {
        // toSingle narrows the repository stream to a single Account emission for callers that
        // expect a Single.
        return accountRepository.observeAccount().toSingle()
    }
}
