package app.usecase

import app.catalog.QualificationForm
import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import he.b_2
import he.w_2

class AccountRefreshUseCase(
    private val accountRepository: AccountRepository,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
)
  : CompletableUseCase<QualificationForm>(runScheduler, logger) {

  override fun build(param: QualificationForm): b_2 {
    // isConnected() is called when build runs, before signUp is built.
    return w_2.t(accountRepository.isConnected())
      .m(ConnectionCheck())
      .k {
        // The account returned by signUp is stored through updateAccount.
        accountRepository.signUp(param)
          .o { account ->
            accountRepository.updateAccount(account)
          }
      }
  }
}
