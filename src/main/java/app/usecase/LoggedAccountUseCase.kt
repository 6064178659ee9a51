/*
 * Tells whether a logged-in user's fetched account has a different version from the cached one,
 * and saves the fetched account when it does not.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Single as w_2

class LoggedAccountUseCase(
    private val accountRepository: AccountRepository,
    private val userIsLogged: AutoLoginCheckUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger)
  : FlowableUseCase<Boolean, Unit>(runScheduler, logger) {

  override fun build(param: Unit): w_2<Boolean> {
    return userIsLogged.execute(Unit).flatMap { isLogged ->
      if (!isLogged) return@flatMap w_2.just(false)
      // With no cached account the fetched one stands in, so the versions match and the account is
      // saved with false; for example, cached version 1 and fetched version 2 give true.
      accountRepository.getAccount().flatMap { account ->
        accountRepository.observeAccount()
            .switchIfEmpty(w_2.just(account))
          .flatMap { cacheAccount ->
            // A differing cached version is reported as true without saving the fetched account
            if (cacheAccount.version != null && account.version != cacheAccount.version) {
              w_2.just(true)
            }
            else {
              // This branch is also reached when the cached version is null.
              accountRepository.updateAccount(account)
                .toSingleDefault(false)
            }
          }
      }
    }
  }
}
