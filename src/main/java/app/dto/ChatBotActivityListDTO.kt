package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One frame of the conversation stream, and the history sent with a conversation. Each frame
 * carries its activities newest first.
 */
data class ChatBotActivityListDTO(
    @SerializedName("activities") val activities: List<ChatBotActivityDto>
)
