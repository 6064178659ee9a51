/*
 * Immutable data classes model one chat bot message with its sender, suggested actions and card
 * attachments. An attachment can carry a body of sections, each holding items, and both sections
 * and items may point to a select action. Nullable fields mark the parts a message may lack.
 */
package app.chat2

/**
 * Null and empty lists are distinct states for suggestedActions and attachments, so readers must
 * handle both.
 */
data class ChatBotMessage(
    val id: String,
    val type: MessageType,
    val timestamp: String,
    val localTimestamp: String?,
    val serviceUrl: String?,
    val channelId: String,
    val text: String?,
    val inputHint: String?,
    val replyToId: String?,
    val from: MessageSender,
    val conversationId: String,
    val isSilent: Boolean,
    val suggestedActions: List<SuggestedAction>?,
    val attachments: List<ChatBotAttachment>?
) {
    /**
     * TYPING shares this enum with the message kinds, so any switch on type must cover it.
     */
    enum class MessageType {
        MESSAGE_HP,
        MESSAGE_USER,
        TYPING
    }
    data class MessageSender(
        val id: String,
        val name: String,
        val catalog: String?,
        val country: String?,
        val language: String?,
    )
    data class SuggestedAction(
        val type: String,
        val title: String,
        val value: String
    )
    /**
     * Only contentType is non-null here; every other field, including body and moreActions, may be
     * missing.
     */
    data class ChatBotAttachment(
        val title: String?,
        val contentType: String,
        val subtitle: String?,
        val type: String?,
        val version: String?,
        val body: CardBody?,
        val moreActions: CardBody?,
        val images: List<CardImage>?,
        val buttons: List<CardButton>?
    ) {
        data class CardImage(val url: String)
        data class CardButton(val type: String, val title: String, val value: String)
        /**
         * CardBody is the type of both body and moreActions, so changing it affects both.
         */
        data class CardBody(
            val title: String,
            val items: List<CardBodyItemSection>
        ) {
            data class CardBodyItem(
                val text: String,
                val selectAction: CardSelectAction?
            )
            /**
             * A section and each of its items can carry its own optional CardSelectAction.
             */
            data class CardBodyItemSection(
                val text: String,
                val listValue: List<CardBodyItem>,
                val selectAction: CardSelectAction?
            )
            /**
             * The value stays a String whatever dataType holds.
             */
            data class CardSelectAction(
                val type: String,
                val title: String,
                val isBotFrameworkCardAction: Boolean,
                val dataType: String,
                val value: String
            )
        }
    }
}
