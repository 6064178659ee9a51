package app.catalog3

/**
 * Data class, so instances with equal fields compare equal.
 */
data class SupplieItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val supplieSectionId: String
)
