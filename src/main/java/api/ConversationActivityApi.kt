package api

import app.dto.ChatBotSendMessage
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Interactions with a conversation
 *
 */
interface ConversationActivityApi {

    /**
     * Sends a ChatBotSendMessage to the ChatBot
     *
     * @param conversationId id of the conversation
     * @param body the message
     */
    @POST("conversations/{conversation_id}/activities")
    fun sendMessage(@Header("Authorization") auth: String, @Path("conversation_id") conversationId: String, @Body body: ChatBotSendMessage): w_2<Any>

    /** Sends a ChatBotSendMessage to the ChatBot.
     * @param conversationId id of the conversation
     * @param body the message
     */
    @POST("conversations/{conversation_id}/activities")
    fun sendSilentMessage(@Header("Authorization") accessToken: String, @Path("conversation_id") conversationId: String, @Body body: ChatBotSendMessage): w_2<Any>

}
