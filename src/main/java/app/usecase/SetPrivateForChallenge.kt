package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import he.b_2
import he.w_2

class SetPrivateForChallenge(
        private val accountRepository: AccountRepository,
        private val setNorlaVikShown: SetNorlaVikShown,
        scheduler: UseCaseScheduler,
        logger: UseCaseLogger
) : CompletableUseCase<Boolean>(scheduler, logger) {

    override fun build(param: Boolean): b_2 {
        // The connection check comes before any account fetch.
        return w_2.t(accountRepository.isConnected()).m(ConnectionCheck()).k {
            // The fetched value, not the param itself, is what updateAccount receives, together
            // with marking the challenge tutorial as shown.
            accountRepository.fetchAccount(param).o { isPrivateForChallenge ->
                accountRepository.updateAccount(isPrivateForChallenge).c(
                        setNorlaVikShown.execute(Unit)
                )
            }
        }
    }

}
