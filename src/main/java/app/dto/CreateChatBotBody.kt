package app.dto

data class CreateChatBotBody(
	@s6.c_2("userId") val userId: String,
	@s6.c_2("country") val country: String,
	@s6.c_2("language") val language: String
) {
	/**
	 * Prints with a "DTO" suffix that the class name lacks.
	 */
	override fun toString(): String = "CreateChatBotBodyDTO(userId=$userId, country=$country, language=$language)"
}
