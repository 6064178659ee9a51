/*
 * Gson model of a like count, where a missing like_count key leaves likeCount null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SupplyDocumentLikeDto(
    @SerializedName("like_count") val likeCount: Int? = null
)
