/*
 * Serializable asset that extends Supply, carries its documents, and counts as image or video when
 * its id contains that substring.
 */
package com.fenbenor.domain.model.productdescription

import kotlinx.serialization.Serializable

@Serializable
data class Asset(
    val id: String,
    val name: String,
    val documents: List<AssetDocument> = emptyList()
) : Supply() {
    val isImage: Boolean
        get() = id.contains("image")
    val isVideo: Boolean
        get() = id.contains("video")
}
