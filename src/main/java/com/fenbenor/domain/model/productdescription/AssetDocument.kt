/*
 * Serializable document entry with its URL, access fields and like and view state. The nullable
 * fields have no defaults, so decoding needs them present; only isPrivate falls back to false.
 */
package com.fenbenor.domain.model.productdescription

import kotlinx.serialization.Serializable

@Serializable
data class AssetDocument(
    val id: String,
    val name: String,
    val url: String,
    val disclosureLevel: String?,
    val isPrivate: Boolean = false,
    val audienceReleaseDate: String?,
    val signedURLEndpoint: String?,
    val isLiked: Boolean,
    val likeCount: String,
    val viewCount: String,
    val isViewed: Boolean
)
