/*
 * Holds an optional view count that stays null when view_count is absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SupplyDocumentView(
    @SerializedName("view_count") val viewCount: Int? = null
) {
    override fun toString(): String = "SupplyDocumentViewDTO(viewCount=$viewCount)"
}
