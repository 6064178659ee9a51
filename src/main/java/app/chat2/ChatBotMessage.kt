package app.chat2

/**
 * Nullable fields may be absent and must be checked before use; the non-null fields are required
 * at construction.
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
    val from: From,
    val conversationId: String,
    val isSilent: Boolean,
    val suggestedActions: List<Action>?,
    val attachments: List<Attachment>?
) {
    /**
     * Adding a constant here breaks any exhaustive when expression over MessageType.
     */
    enum class MessageType {
        MESSAGE_HP,
        MESSAGE_USER,
        TYPING
    }
    data class From(
        val id: String,
        val name: String,
        val catalog: String?,
        val country: String?,
        val language: String?,
    )
    data class Action(
        val type: String,
        val title: String,
        val value: String
    )
    data class Attachment(
        val title: String?,
        val contentType: String,
        val subtitle: String?,
        val type: String?,
        val version: String?,
        val body: Body?,
        val moreActions: Body?,
        val images: List<Image>?,
        val buttons: List<Button>?
    ) {
        data class Image(val url: String)
        data class Button(val type: String, val title: String, val value: String)
        /**
         * Body is the type of both body and moreActions, so changing it affects both.
         */
        data class Body(
            val title: String,
            val items: List<ItemSection>
        ) {
            data class Item(
                val text: String,
                val selectAction: SelectAction?
            )
            /**
             * A section and each of its items can carry its own optional SelectAction.
             */
            data class ItemSection(
                val text: String,
                val listValue: List<Item>,
                val selectAction: SelectAction?
            )
            data class SelectAction(
                val type: String,
                val title: String,
                val isBotFrameworkCardAction: Boolean,
                val dataType: String,
                val value: String
            )
        }
    }
}
