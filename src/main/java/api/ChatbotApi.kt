/*
 * Creates a chatbot conversation and later fetches it by id; both calls return
 * ChatBotConversationDto.
 */
package api

import app.dto.ChatBotConversationDto
import app.dto.CreateChatBotBody
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatbotApi {

    /**
     * The token argument fills the conversation_id path segment.
     */
    @GET("chatbot/acme/conversations/{conversation_id}")
    fun getChatbotConversation(@Path("conversation_id") token: String): w_2<ChatBotConversationDto>

    @POST("chatbot/acme/conversations")
    fun createChatbotConversation(@Body createChatBotBody: CreateChatBotBody): w_2<ChatBotConversationDto>
}
