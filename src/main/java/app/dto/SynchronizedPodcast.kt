/*
 * Pairs an id with its updated_at value, kept as an unparsed string.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SynchronizedPodcast(
    @SerializedName("id") val id: String,
    @SerializedName("updated_at") val updatedAt: String
) {
    override fun toString(): String = "SynchronizedPodcastDTO(id=$id, updatedAt=$updatedAt)"
}
