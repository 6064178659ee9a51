/*
 * Gson-mapped body with a user id, country and language, all required strings.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CreateChatBotBody(
	@SerializedName("userId") val userId: String,
	@SerializedName("country") val country: String,
	@SerializedName("language") val language: String
) {
	override fun toString(): String = "CreateChatBotBodyDTO(userId=$userId, country=$country, language=$language)"
}
