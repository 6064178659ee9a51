/*
 * Holds one item of a product; its date and price may be null.
 */
package app.catalog3

class ItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val date: String?,
        val price: String?,
        val productId: String
)
