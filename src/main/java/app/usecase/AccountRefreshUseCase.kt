/*
 * Signs up with the given qualification form and stores the returned account, but only when the
 * repository's connection state passes ConnectionCheck; otherwise the completable finishes without
 * making either call.
 */
package app.usecase

import app.catalog.QualificationForm
import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

class AccountRefreshUseCase(
    private val accountRepository: AccountRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
)
  : CompletableUseCase<QualificationForm>(runScheduler, logger) {

  override fun build(param: QualificationForm): b_2 {
    // The connection state is read when build runs, not when the completable is subscribed.
    return w_2.just(accountRepository.isConnected())
      .filter(ConnectionCheck())
      .flatMapCompletable {
        accountRepository.signUp(param)
          .flatMapCompletable { account ->
            accountRepository.updateAccount(account)
          }
      }
  }
}
