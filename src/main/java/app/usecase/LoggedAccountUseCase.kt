package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import he.w_2

/**
 * Reports true only when a logged-in user's cached account version differs from the fetched one.
 */
class LoggedAccountUseCase(
    private val accountRepository: AccountRepository,
    private val userIsLogged: AutoLoginCheckUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger)
  : FlowableUseCase<Boolean, Unit>(runScheduler, logger) {

  override fun build(param: Unit): w_2<Boolean> {
    return userIsLogged.execute(Unit).n { isLogged ->
      if (!isLogged) return@n w_2.t(false)
      accountRepository.getAccount().n { account ->
        accountRepository.observeAccount()
            .z(w_2.t(account))
          .n { cacheAccount ->
            // A differing cached version is reported as true without saving the fetched account
            if (cacheAccount.version != null && account.version != cacheAccount.version) {
              w_2.t(true)
            }
            else {
              // A null cached version counts as a match, so the fetched account is saved.
              accountRepository.updateAccount(account)
                .z(false)
            }
          }
      }
    }
  }
}
