package app.catalog3

/**
 * Plain class, so equality is by identity, not field values.
 */
class ItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val details: String?,
        val notes: String?,
        val productId: String
)
