package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * A product asset and its documents. An id containing "image" or "video" marks a gallery or a
 * video list once mapped. documents must be sent, even empty.
 */
data class Asset2(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("documents") val documents: List<AssetDocumentDTO>,
) : SupplyItem()
