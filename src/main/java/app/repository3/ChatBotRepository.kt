/*
 * Connects the app to a chatbot service over two HTTP APIs and a WebSocket, and exposes the
 * results as RxJava streams. Looking up or creating a conversation maps the response to
 * ChatBotConversation and stores its id in AppPreferences, which clearShopCache and
 * getSelectedShop later clear and read. Sends use a bearer token and turn an HTTP 403 into
 * TokenExpiredException. Bot replies arrive over a socket that is opened for each subscription to
 * fetchNearbyShops.
 */
package app.repository3

import api.ChatbotApi
import api.ConversationActivityApi
import app.chat2.ChatBotConversation
import app.chat2.ChatBotMessage
import app.dto.ChatBotActivityListDTO
import app.dto.ChatBotSendMessage
import app.dto.ChatBotSendMessage.ChatBotMessageSender
import app.dto.CreateChatBotBody
import app.errors.TokenExpiredErrorMapper
import logging.AppLog
import app.mapper.ChatBotActivityMapper
import app.mapper.ChatBotMapper
import app.settings.AppPreferences
import app.settings.NetworkChecker
import com.fenbenor.domain.exception.TokenExpiredException
import data.remote.ShopRepository
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.ObservableEmitter as q_2
import io.reactivex.Single as w_2
import java.net.URI
import org.java_websocket.client.WebSocketClient as a_2
import com.google.gson.Gson as e_2
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import org.java_websocket.handshake.ServerHandshake as h_2

class ChatBotRepository(
        private val sessionManager: AppPreferences,
        private val chatBotMsfApi: ChatbotApi,
        private val chatBotApi: ConversationActivityApi,
        private val gson: e_2,
        private val chatBotConversationMapper: ChatBotMapper,
        private val chatBotActivityMapper: ChatBotActivityMapper,
        private val networkChecker: NetworkChecker
) : ShopRepository {
    /**
     * doAfterSuccess runs only after the mapped conversation is delivered, so a failed load leaves
     * the stored id unchanged.
     */
    override fun fetchShop(conversationId: String): w_2<ChatBotConversation> {
        return chatBotMsfApi.getChatbotConversation(conversationId)
                .map {
                    chatBotConversationMapper.toChatBotActivity(it)
                }
                .doAfterSuccess {
                    sessionManager.setChatBotConversationId(it.conversationId)
                }.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun createShop(message: String, token: String, conversationId: String, send: Boolean, chatBotId: String): b_2 {
        // The sender is chatBotId with the fixed name "me". ignoreElement drops the response, so
        // callers see only completion or an error.
        return chatBotApi.sendMessage("Bearer $token", conversationId, ChatBotSendMessage(ChatBotMessageSender(chatBotId, "me"), "message", message, send))
                .ignoreElement()
                .handleTokenError()
    }

    override fun findShop(chatBotId: String, country: String, language: String): w_2<ChatBotConversation> {
        return chatBotMsfApi
                .createChatbotConversation(CreateChatBotBody(chatBotId, country, language))
                .map { chatBotConversationMapper.toChatBotActivity(it) }
                .doAfterSuccess {
                    sessionManager.setChatBotConversationId(it.conversationId)
                }.onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun updateShop(chatBotConversation: ChatBotConversation, catalog: String, country: String, language: String, chatBotId: String): b_2 {
        // Sends the fixed text "CMD-START" on the silent endpoint, using the conversation's own
        // token and id and carrying catalog, country and language in the sender.
        return chatBotApi.sendSilentMessage("Bearer ${chatBotConversation.token}", chatBotConversation.conversationId, ChatBotSendMessage(ChatBotMessageSender(chatBotId, "me", catalog, country, language), "message", "CMD-START", true))
                .ignoreElement()
                .handleTokenError()
    }

    // Turns an HTTP 403 into TokenExpiredException, passes other errors on
    private fun b_2.handleTokenError(): b_2 {
        return this.onErrorResumeNext { t ->
            if (t is HttpException && t.code() == 403) {
                b_2.error(TokenExpiredException())
            } else b_2.error(t)
        }
    }

    override fun fetchNearbyShops(url: String): p_2<List<ChatBotMessage>> {
        // create runs once per subscriber, so each subscription opens its own socket.
        return p_2.create { emitter ->
            connectWebSocket(url, emitter)
        }
    }


    /**
     * Clears the stored chatbot conversation id
     *
     */
    override fun clearShopCache(): b_2 {
        return b_2.fromCallable {
            sessionManager.clearChatBotConversationId()
        }
    }

    override fun getSelectedShop(): w_2<String> {
        // Single.just reads the id when getSelectedShop is called, not at subscription. A Single
        // subscribed after a later fetchShop or clearShopCache therefore still holds the older
        // value.
        return w_2.just(sessionManager.getChatBotConversationId())
    }

    override fun isConnected(): Boolean {
        return networkChecker.isOnline()
    }

    private fun connectWebSocket(url: String, observableEmitter: q_2<List<ChatBotMessage>>) {
        val socket = ChatBotSocket(observableEmitter, this, URI(url))
        // Disposing the Observable closes the socket, and the onClose that follows finds the
        // emitter disposed and emits nothing.
        observableEmitter.setCancellable { socket.close() }
        // WebSocketClient.connect starts its own thread and returns at once, so the callbacks
        // below run on that thread.
        socket.connect()
    }

    /**
     * Nested rather than inner, so it holds the repository explicitly to reach its private gson
     * and activity mapper.
     */
    private class ChatBotSocket(private val observableEmitter: q_2<List<ChatBotMessage>>, private val chatBotRepository: ChatBotRepository, uri: URI) : a_2(uri) {
        override fun onOpen(handshakeData: h_2) {
            AppLog.log("ChatBot Connected")
        }

        override fun onMessage(message: String?) {
            AppLog.log("ChatBot message: $message")
            // Null frames are dropped, as are all frames once observableEmitter.isDisposed() is true. Empty
            // strings are never parsed.
            if (message != null && !observableEmitter.isDisposed()) {
                if (message.isNotEmpty()) {
                    // Each frame is read as a ChatBotActivityListDTO, and its activities are
                    // mapped to messages. A frame that maps to two messages emits one list of two,
                    // and one that maps to none emits nothing.
                    val activities: List<ChatBotMessage> = chatBotRepository.gson.fromJson<ChatBotActivityListDTO>(message, object : TypeToken<ChatBotActivityListDTO>() {}.type).let { it }
                            .let {
                                chatBotRepository.chatBotActivityMapper.toChatMessages(it.activities)
                            }
                    if (activities.isNotEmpty()) {
                        observableEmitter.onNext(activities)

                    }
                }
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            AppLog.log("ChatBot Disconnected")
            if (!observableEmitter.isDisposed()) {
                // Any close, local or remote and whatever its code, ends the stream normally
                // rather than with an error.
                observableEmitter.onComplete()
            }
        }

        override fun onError(ex: java.lang.Exception?) {
            if (!observableEmitter.isDisposed()) {
                // A null exception is replaced so that subscribers always get a non-null cause.
                observableEmitter.onError(ex ?: RuntimeException("ChatBot Error"))
            }
        }
    }
}
