/*
 * Gson model of a named suggestion with an id and a nullable category_id.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SuggestionDto(
    @SerializedName("id") val id: String,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("name") val name: String
)
