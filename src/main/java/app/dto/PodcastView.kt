package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer to a recorded podcast view. The count comes as display text, like the view_count of a
 * podcast.
 */
data class PodcastView(
    @SerializedName("view_count") val viewCount: String
)
