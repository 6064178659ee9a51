/*
 * Yields the repository's session token as a Single, but only after the repository's connection
 * flag passes ConnectionCheck.
 */
package app.chatbot

import app.reactive.ConnectionCheck
import app.usecase.RefreshToken
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Single

class AccountChatBotIdUseCase(
    private val accountRepository: AccountRepository,
    refreshToken: RefreshToken,
    refreshHandler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<String, Unit>(refreshHandler, logger, refreshToken) {

    /**
     * isConnected() is read when this Single is built, not on subscribe; a failed check leaves the
     * Maybe empty, so flatMapSingle errors with NoSuchElementException.
     */
    override fun createFlowable(param: Unit): Single<String> =
        Single
            .just(accountRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { accountRepository.getSessionToken() }
}
