package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * A document of a product asset, with the same keys as a supply document. isPrivate holds
 * disclosureLevelStatus: 0 for a public document, any other value for a private one. Counts come
 * as display text.
 */
data class AssetDocumentDTO(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("url") val url: String,
    @c_2("disclosureLevel") val disclosureLevel: String?,
    @c_2("disclosureLevelStatus") val isPrivate: Int,
    @c_2("audienceReleaseDate") val audienceReleaseDate: String?,
    @c_2("signedURLEndpoint") val signedURLEndpoint: String?,
    @c_2("is_liked") val isLiked: Boolean?,
    @c_2("like_count") val likeCount: String?,
    @c_2("view_count") val viewCount: String?,
    @c_2("is_viewed") val isViewed: Boolean?,
)
