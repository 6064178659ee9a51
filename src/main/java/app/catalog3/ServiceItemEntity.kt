package app.catalog3

/**
 * Data class; the nullable carePack means the value may be absent.
 */
data class ServiceItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val carePack: Boolean?,
        val serviceSectionId: String
) {
    companion object
}
