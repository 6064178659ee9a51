/*
 * Describes the JSON shape of one chat bot activity so that Gson can parse it into Kotlin objects.
 * Each @SerializedName ties a property to its JSON key, which lets a property carry a different
 * name, as conversationId does. The top-level activity holds sender, conversation and message
 * fields, plus two optional nested trees: suggested actions with plain string values, and
 * attachments whose content can hold body blocks, card actions, images and buttons.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The nullable properties cover keys an activity can lack, such as text, replyToId,
 * suggestedActions and attachments, so code reading them must handle null.
 */
data class ChatBotActivityDto(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("localTimestamp") val localTimestamp: String?,
    @SerializedName("serviceUrl") val serviceUrl: String?,
    @SerializedName("channelId") val channelId: String,

    @SerializedName("from") val from: From,
    @SerializedName("conversation") val conversation: Conversation,
    @SerializedName("text") val text: String?,
    @SerializedName("inputHint") val inputHint: String?,
    @SerializedName("replyToId") val replyToId: String?,
    @SerializedName("isSilent") val isSilent: Boolean?,

    @SerializedName("suggestedActions") val suggestedActions: SuggestedActions?,
    @SerializedName("attachments") val attachments: List<ActivityAttachment>?
) {
    /**
     * Only id and name are non-null, so a sender without catalog, country or language still
     * parses.
     */
    data class From(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("catalog") val catalog: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("language") val language: String?
    )

    /**
     * Only the JSON key id is read here and exposed as conversationId; Gson skips any other keys
     * of the conversation object.
     */
    data class Conversation(
        @SerializedName("id") val conversationId: String
    )

    data class SuggestedActions(
        @SerializedName("actions") val actions: List<Action>

    ) {
        /**
         * This is not the same type as AttachmentContent.Action. This one carries a plain string value, and
         * that one carries an embedded card.
         */
        data class Action(
            @SerializedName("type") val type: String,
            @SerializedName("title") val title: String,
            @SerializedName("value") val value: String
        )
    }

    /**
     * One AttachmentContent class models every content shape, so contentType is the field that
     * tells them apart.
     */
    data class ActivityAttachment(
        @SerializedName("contentType") val contentType: String,
        @SerializedName("content") val content: AttachmentContent
    ) {
        /**
         * Every property is nullable, so content with only title, images and buttons and content
         * with only type, version, body and actions both parse into this one class.
         */
        data class AttachmentContent(
            @SerializedName("title") val title: String?,
            @SerializedName("text") val text: String?,
            @SerializedName("subtitle") val subtitle: String?,
            @SerializedName("type") val type: String?,
            @SerializedName("version") val version: String?,
            @SerializedName("body") val body: List<ContentBody>?,
            @SerializedName("actions") val actions: List<Action>?,
            @SerializedName("images") val images: List<Image>?,
            @SerializedName("buttons") val buttons: List<Button>?
        ) {
            /**
             * selectAction is optional; when it is present, it carries the action data for the
             * whole block.
             */
            data class ContentBody(
                @SerializedName("type") val type: String,
                @SerializedName("items") val items: List<Item>,
                @SerializedName("selectAction") val selectAction: SelectAction?
            ) {
                data class Item(
                    @SerializedName("type") val type: String,
                    @SerializedName("text") val text: String,
                    @SerializedName("wrap") val wrap: Boolean
                )

                data class SelectAction(
                    @SerializedName("type") val type: String,
                    @SerializedName("title") val title: String,
                    @SerializedName("data") val data: Data
                ) {
                    /**
                     * The key __isBotFrameworkCardAction is mapped to a property name without the
                     * leading underscores.
                     */
                    data class Data(
                        @SerializedName("__isBotFrameworkCardAction") val botFrameworkCardAction: Boolean,
                        @SerializedName("type") val type: String,
                        @SerializedName("value") val value: String
                    )
                }
            }

            /**
             * A button has the same three strings as SuggestedActions.Action but is a separate
             * class.
             */
            data class Button(
                @SerializedName("type") val type: String,
                @SerializedName("title") val title: String,
                @SerializedName("value") val value: String
            )

            data class Image(
                @SerializedName("url") val url: String
            )

            data class Action(
                @SerializedName("type") val type: String,
                @SerializedName("title") val title: String,
                @SerializedName("card") val card: Card
            ) {
                /**
                 * This reuses AttachmentContent.ContentBody, so a card's body parses with the same shape as the
                 * attachment body.
                 */
                data class Card(
                    @SerializedName("type") val type: String,
                    @SerializedName("title") val title: String,
                    @SerializedName("body") val body: List<ContentBody>?
                )
            }
        }
    }
}
