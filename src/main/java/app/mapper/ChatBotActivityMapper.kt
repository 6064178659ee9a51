/*
 * Turns chat bot activity DTOs into ChatBotMessage values. toChatMessage copies the plain fields
 * and classifies the message through parseMessageType. It hands attachments and suggested actions
 * to private helpers, and buildTextBlocks turns each card's flat list of text items into a title
 * plus sections with nested list entries. toChatMessages maps a batch and then drops the messages
 * that are not to be shown.
 */
package app.mapper

import app.chat2.ChatBotMessage
import app.dto.ChatBotActivityDto
import app.dto.ChatBotActivityDto.ActivityAttachment
import app.dto.ChatBotActivityDto.SuggestedActions

class ChatBotActivityMapper {

    private fun mapMembers(from : SuggestedActions) : List<ChatBotMessage.SuggestedAction> {
        return from.actions.map {
            ChatBotMessage.SuggestedAction(it.type, it.title, it.value)
        }
    }

    /**
     * The attachment title falls back to the content text when the title is null. moreActions uses
     * only the first action's card body, and it stays null when actions are null or empty or when
     * that card has no body.
     */
    private fun mapMessageBodies(list : List<ActivityAttachment>) : List<ChatBotMessage.ChatBotAttachment> {
        return list.map {
            ChatBotMessage.ChatBotAttachment(
                title = it.content.title ?: it.content.text,
                contentType = it.contentType,
                subtitle = it.content.subtitle,
                type = it.content.type,
                version = it.content.version,
                body = it.content.body?.let { list -> buildTextBlocks(list) },
                moreActions = it.content.actions?.takeIf { list -> list.isNotEmpty() }?.getOrNull(0)?.card?.body?.let { body -> buildTextBlocks(body) },
                images = it.content.images?.map { cardImage -> ChatBotMessage.ChatBotAttachment.CardImage(
                    url = cardImage.url
                ) },
                buttons = it.content.buttons?.map { buttons -> ChatBotMessage.ChatBotAttachment.CardButton(
                    type = buttons.type,
                    title = buttons.title,
                    value = buttons.value
                ) }
            )
        }.toList()
    }

    /**
     * s1 is the activity type and s2 the sender name, and the name is compared without regard to
     * case. Type "message" from "Me" gives MESSAGE_USER and from any other name gives MESSAGE_HP.
     * "typing" gives TYPING, and any other type, such as "event", throws a RuntimeException that
     * stops the whole batch in toChatMessages.
     */
    private fun parseMessageType(s1: String, s2: String): ChatBotMessage.MessageType {
        return if (s1 == "message" && s2.lowercase() == "me") {
            ChatBotMessage.MessageType.MESSAGE_USER
        } else if (s1 == "message" && s2.lowercase() != "me") {
            ChatBotMessage.MessageType.MESSAGE_HP
        } else if (s1 == "typing") {
            ChatBotMessage.MessageType.TYPING
        } else {
            throw RuntimeException("Not find this message type $s1");
        }
    }

    private fun buildTextBlocks(list : List<ActivityAttachment.AttachmentContent.ContentBody>) : ChatBotMessage.ChatBotAttachment.CardBody {
        var title = ""
        var body = ArrayList<ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItemSection>()

        list.forEachIndexed { i, cb ->
            cb.items.forEach {
                // Every item of the first content body is read as title text, so when there are
                // several items the last one's text becomes the title. These items are never added
                // as sections.
                if (i == 0) {
                    title = it.text
                } else if (it.type == "TextBlock" && it.text.length > 0) {

                    // The select action belongs to the content body, so every item of that body
                    // carries the same action.
                    val cardSelectAction = cb.selectAction?.let { selectAction ->
                        ChatBotMessage.ChatBotAttachment.CardBody.CardSelectAction(
                            type = selectAction.type,
                            title = selectAction.title,
                            isBotFrameworkCardAction = selectAction.data.botFrameworkCardAction,
                            dataType = selectAction.data.type,
                            value = selectAction.data.value
                        )
                    }

                    // An item starting with "  - " is a list entry: it is appended to the latest
                    // section with the marker removed, so "  - Red" under the section "Colors"
                    // becomes the entry "Red". When no section exists yet, the item starts a new
                    // section and keeps its text unchanged.
                    if (it.text.startsWith("  - ") && body.isNotEmpty()) {
                        val lastSection = body[body.size - 1]
                        body[body.size - 1] = lastSection.copy(listValue = lastSection.listValue + ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItem(
                            text = it.text.replace("  - ", ""),
                            selectAction = cardSelectAction))
                    } else {
                        body.add(ChatBotMessage.ChatBotAttachment.CardBody.CardBodyItemSection(
                            text = it.text,
                            listValue = listOf(),
                            selectAction = cardSelectAction
                        ))
                    }
                }
            }
        }

        return ChatBotMessage.ChatBotAttachment.CardBody(title, body)
    }

    fun toChatMessage(dto: ChatBotActivityDto) : ChatBotMessage {
        return ChatBotMessage(
            id = dto.id,
            type = parseMessageType(dto.type, dto.from.name),
            timestamp = dto.timestamp,
            localTimestamp = dto.localTimestamp,
            serviceUrl = dto.serviceUrl,
            channelId = dto.channelId,
            text = dto.text,
            inputHint = dto.inputHint,
            replyToId = dto.replyToId,
            from = ChatBotMessage.MessageSender(
                id = dto.from.id,
                name = dto.from.name,
                country = dto.from.country,
                language = dto.from.language,
                catalog = dto.from.catalog,
            ),
            conversationId = dto.conversation.conversationId,
            isSilent = dto.isSilent ?: false,
            attachments = dto.attachments?.let {
                mapMessageBodies(it)
            },
            suggestedActions = dto.suggestedActions?.let {
                mapMembers(it)
            }
        )
    }

    /**
     * Silent messages are dropped, and so are bot messages that have neither attachments nor text.
     * User and typing messages are kept even when they are empty.
     */
    fun toChatMessages(dtoCollection: Collection<ChatBotActivityDto>) : List<ChatBotMessage> {
        return dtoCollection
            .map { toChatMessage(it) }
            .filter { !it.isSilent }
            .filter {
                !(it.type == ChatBotMessage.MessageType.MESSAGE_HP
                        && it.attachments == null && it.text == null)
            }
    }

}
