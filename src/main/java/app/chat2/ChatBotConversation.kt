/*
 * Groups a conversation's id, token, stream URL and message history.
 */
package app.chat2

data class ChatBotConversation(
    val conversationId: String,
    val token: String,
    val streamUrl: String,
    val history: List<ChatBotMessage>
)
