package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The share link of a product: the url to share and the text that goes with it.
 */
data class LinkDTO(
    @SerializedName("url") val url: String,
    @SerializedName("text") val text: String
)
