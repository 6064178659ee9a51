/*
 * Carries one chat-bot message as Gson-mapped JSON: a sender object, a type, the text and a silent
 * flag, with the sender mapped by its own nested class.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChatBotSendMessage(
	@SerializedName("from") val from: ChatBotMessageSender,
	@SerializedName("type") val type: String,
	@SerializedName("text") val text: String,
	@SerializedName("isSilent") val isSilent: Boolean
) {
	/**
	 * Mixes the four fields with the usual multiply-by-31 scheme, and the flag adds 1 when true
	 * and 0 when false, so messages that the data-class equals finds equal over these same fields
	 * hash alike.
	 */
	override fun hashCode(): Int {
		var result = from.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + text.hashCode()
		result = 31 * result + if (isSilent) 1 else 0
		return result
	}

	override fun toString(): String = "ChatBotSendMessageDTO(from=$from, type=$type, text=$text, isSilent=$isSilent)"

	data class ChatBotMessageSender(
		@SerializedName("id") val id: String,
		@SerializedName("name") val name: String,
		@SerializedName("catalog") val catalog: String? = null,
		@SerializedName("country") val country: String? = null,
		@SerializedName("language") val language: String? = null,
	) {
		override fun toString(): String =
			"From(id=$id, name=$name, catalog=$catalog, country=$country, language=$language)"
	}
}
