package app.dto

/**
 * Equality is still generated from all four properties; the hash below folds the same four, with
 * isSilent counting as 1 or 0.
 */
data class ChatBotSendMessage(
	@s6.c_2("from") val from: ChatBotMessageSender,
	@s6.c_2("type") val type: String,
	@s6.c_2("text") val text: String,
	@s6.c_2("isSilent") val isSilent: Boolean
) {
	override fun hashCode(): Int {
		var result = from.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + text.hashCode()
		result = 31 * result + if (isSilent) 1 else 0
		return result
	}

	override fun toString(): String = "ChatBotSendMessageDTO(from=$from, type=$type, text=$text, isSilent=$isSilent)"

	data class ChatBotMessageSender(
		@s6.c_2("id") val id: String,
		@s6.c_2("name") val name: String,
		@s6.c_2("catalog") val catalog: String? = null,
		@s6.c_2("country") val country: String? = null,
		@s6.c_2("language") val language: String? = null,
	) {
		/**
		 * Prints as "From(...)" rather than under the class name.
		 */
		override fun toString(): String =
			"From(id=$id, name=$name, catalog=$catalog, country=$country, language=$language)"
	}
}
