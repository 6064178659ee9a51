/*
 * Sends a chat message as a Completable: it checks connectivity, fetches the chat bot account id
 * through the injected use case, then passes the message fields and that id to the repository's
 * createShop call.
 */
package app.chatbot

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ShopRepository
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

class SendChatBotMessage(
    private val chatBotRepository: ShopRepository,
    private val getChatBotId: AccountChatBotIdUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<SendChatBotMessage.Param>(runScheduler, logger) {

    override fun build(param: Param): b_2 {
        // Only goes on while a connection is available
        val validateInternet = w_2.just(chatBotRepository.isConnected())
            .filter(ConnectionCheck())

        // The connectivity result is read once, when build runs; if the filter leaves the Maybe
        // empty, RxJava 2's flatMapSingle errors with NoSuchElementException instead of
        // completing.
        return validateInternet.flatMapSingle { getChatBotId.execute(Unit) }
            .flatMapCompletable { accountId: String ->
                chatBotRepository.createShop(param.message, param.token, param.conversationId, param.isSilent, accountId)
            }
    }

    data class Param(val message: String, val isSilent: Boolean, val token: String, val conversationId: String)

}
