/*
 * Holds one accessory's id, name, SKU, status and accessory section id.
 */
package app.catalog3

data class AccessoryItemEntity(
        val id: String,
        val name: String,
        val sku: String,
        val status: String,
        val accessorySectionId: String
)
