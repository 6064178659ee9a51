package app.dto

/**
 * viewCount defaults to null, which stays distinct from a count of zero.
 */
data class SupplyDocumentView(
    @s6.c_2("view_count") val viewCount: Int? = null
) {
    override fun toString(): String = "SupplyDocumentViewDTO(viewCount=$viewCount)"
}
