/*
 * Gson model of a started conversation with its id, token and stream URL, plus an optional history
 * read as ChatBotActivityListDTO.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChatBotConversationDto(
    @SerializedName("conversationId")  val conversationId: String,
    @SerializedName("token") val token: String,
    @SerializedName("streamUrl") val streamUrl: String,
    @SerializedName("history")  val history: ChatBotActivityListDTO?
)
