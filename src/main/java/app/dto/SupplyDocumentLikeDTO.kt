package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The null default means a response without like_count leaves likeCount null rather than zero.
 */
data class SupplyDocumentLikeDTO(
    @SerializedName("like_count") val likeCount: Int? = null
)
