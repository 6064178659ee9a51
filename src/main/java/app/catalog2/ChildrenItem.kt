/*
 * Describes one child product line with its SKU, status text and a care-pack flag.
 */
package app.catalog2

data class ChildrenItem(
    val id: String,
    val name: String,
    val sku: String,
    val status: String,
    val isCarePack: Boolean
)
