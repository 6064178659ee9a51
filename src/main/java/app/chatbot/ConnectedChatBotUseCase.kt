/*
 * Clears the shop cache through the repository when its connection flag passes ConnectionCheck,
 * and otherwise completes without doing anything.
 */
package app.chatbot

import app.reactive.ConnectionCheck
import app.usecase.RefreshToken
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ShopRepository
import io.reactivex.Completable
import io.reactivex.Single

class ConnectedChatBotUseCase(
    private val chatBotRepository: ShopRepository,
    refreshToken: RefreshToken,
    refreshHandler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<Unit>(refreshHandler, logger, refreshToken) {

    /**
     * isConnected() is read when this Completable is built; an empty Maybe makes
     * flatMapCompletable complete without calling clearShopCache.
     */
    override fun createCompletable(param: Unit): Completable =
        Single
            .just(chatBotRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapCompletable { chatBotRepository.clearShopCache() }
}
