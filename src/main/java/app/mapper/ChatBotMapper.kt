/*
 * Builds a ChatBotConversation from its DTO and passes any history activities through
 * ChatBotActivityMapper.toChatMessages, so the history gets the same filtering; a missing history
 * gives an empty list.
 */
package app.mapper

import app.chat2.ChatBotConversation
import app.dto.ChatBotConversationDto

class ChatBotMapper constructor(
    private val chatBotActivityMapper: ChatBotActivityMapper
) {

    fun toChatBotActivity(dto: ChatBotConversationDto) : ChatBotConversation {
        return ChatBotConversation(
            conversationId = dto.conversationId,
            token = dto.token,
            streamUrl = dto.streamUrl,
            history = dto.history?.let {
                chatBotActivityMapper.toChatMessages(it.activities)
            } ?: emptyList()
        )
    }

}
