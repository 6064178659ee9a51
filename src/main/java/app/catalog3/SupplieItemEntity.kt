/*
 * Holds one supply item with its SKU, status and supply section id.
 */
package app.catalog3

data class SupplyItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val supplySectionId: String
)
