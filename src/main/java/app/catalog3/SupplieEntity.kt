package app.catalog3

/**
 * One row of the supplie table: a supply of the product productId.
 */
data class SupplieEntity(
        val id: String,
        val name: String,
        val productId: String
)
