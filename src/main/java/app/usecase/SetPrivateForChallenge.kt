/*
 * When the connection flag passes ConnectionCheck, the account value is fetched using the Boolean
 * parameter. The fetched value is written back with updateAccount, and then SetNorlaVikShown is
 * executed. The Completable finishes after both steps.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

class SetIsPrivateForChallenge(
        private val accountRepository: AccountRepository,
        private val setNorlaVikShown: SetNorlaVikShown,
        scheduler: UseCaseScheduler,
        logger: UseCaseLogger
) : CompletableUseCase<Boolean>(scheduler, logger) {

    override fun build(param: Boolean): b_2 {
        // If ConnectionCheck rejects the flag, the Maybe is empty and flatMapCompletable completes
        // without fetching or updating anything.
        return w_2.just(accountRepository.isConnected()).filter(ConnectionCheck()).flatMapCompletable {
            // The value emitted by fetchAccount, not the parameter, is what updateAccount
            // receives.
            accountRepository.fetchAccount(param).flatMapCompletable { isPrivateForChallenge ->
                accountRepository.updateAccount(isPrivateForChallenge).andThen(
                        setNorlaVikShown.execute(Unit)
                )
            }
        }
    }

}
