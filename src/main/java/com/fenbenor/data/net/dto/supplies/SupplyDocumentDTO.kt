/*
 * Holds one supply document as read from JSON, with its links, titles, language, disclosure
 * settings and like and view figures, all optional, and the JSON keys set by c_2, which is Gson's
 * SerializedName.
 */
package com.fenbenor.data.net.dto.supplies

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; a payload missing
 * any key still builds, leaving that field null, or disclosureLevelStatus at 0.
 */
@Serializable
data class SupplyDocumentDTO(
    @c_2("url")             val url: String? = null,
    @c_2("signedURLEndpoint") val signedURLEndpoint: String? = null,
    @c_2("name")            val name: String? = null,
    @c_2("type")            val type: String? = null,
    @c_2("fullTitle")       val fullTitle: String? = null,
    @c_2("assetTitle")      val assetTitle: String? = null,
    @c_2("language")        val languageCode: String? = null,
    @c_2("disclosureLevel") val disclosureLevel: String? = null,
    @c_2("disclosureLevelStatus") val disclosureLevelStatus: Int = 0,
    @c_2("audienceReleaseDate")   val audienceReleaseDate: String? = null,
    @c_2("id")              val id: Int? = null,
    @c_2("is_liked")        val isLiked: Boolean? = null,
    @c_2("raw_like_count")  val rawLikeCount: Int? = null,
    @c_2("like_count")      val likeCount: String? = null,
    @c_2("view_count")      val viewCount: String? = null,
    @c_2("is_viewed")       val isViewed: Boolean? = null,
    @c_2("raw_view_count")  val rawViewCount: Int? = null,
)
