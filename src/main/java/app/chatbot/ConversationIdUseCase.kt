/*
 * Resolves the chatbot conversation as a Single once the repository's connection flag passes
 * ConnectionCheck. A non-empty selected shop is fetched directly. An empty one is looked up with
 * the cached locale and the id from AccountChatBotIdUseCase, then written back through updateShop.
 */
package app.chatbot

import app.chat2.ChatBotConversation
import app.reactive.ConnectionCheck
import app.usecase.LoginTokenUseCase
import app.usecase.RefreshToken
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ShopRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ConversationIdUseCase(
    private val chatBotRepository: ShopRepository,
    private val getCacheWsLocale: LoginTokenUseCase,
    private val getChatBotId: AccountChatBotIdUseCase,
    refreshToken: RefreshToken,
    refreshHandler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<ChatBotConversation, Unit>(refreshHandler, logger, refreshToken) {

    data class Data(
        val catalog: String,
        val country: String,
        val language: String,
        val chatBotId: String
    )

    /**
     * Uses the first two parts of the split, so "en-US" gives catalog "en-US", country "en" and
     * language "US"; a locale without "-" makes this[1] throw.
     */
    private fun createParams(wsLocale: String, chatBotId: String) =
        wsLocale
            .split("-")
            .run { Data(wsLocale, this[0], this[1], chatBotId) }

    override fun createFlowable(param: Unit): Single<ChatBotConversation> =
        Single
            .just(chatBotRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { chatBotRepository.getSelectedShop() }
            .map { it }
            .flatMap {
                // updateShop only sets when the conversation is emitted: toSingleDefault emits it
                // on completion and onErrorReturnItem emits it on failure, but errors from
                // findShop still propagate.
                if (it.isEmpty()) {
                    // Both use cases run unscheduled and zip waits for both values; an error from
                    // either one fails the whole Single.
                    Single
                        .zip(
                            getCacheWsLocale.executeUnscheduled(Unit),
                            getChatBotId.executeUnscheduled(Unit),
                            BiFunction(this::createParams)
                        )
                        .flatMap { data ->
                            chatBotRepository
                                .findShop(data.chatBotId, data.country, data.language)
                                .flatMap { conversation ->
                                    chatBotRepository
                                        .updateShop(conversation, data.catalog, data.country, data.language, data.chatBotId)
                                        .toSingleDefault(conversation)
                                        .onErrorReturnItem(conversation)
                                }
                        }
                } else {
                    chatBotRepository.fetchShop(it)
                }
            }
}
