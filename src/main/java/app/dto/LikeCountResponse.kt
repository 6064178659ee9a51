package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer to a podcast like or unlike. The count comes as display text, like the like_count of a
 * podcast.
 */
data class LikeCountResponse(
    @SerializedName("like_count") val likeCount: String
)
