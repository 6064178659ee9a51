package app.catalog3

/**
 * One row of the accessory_section table: a named group of items under the accessory accessoryId.
 */
data class AccessorySection(
        val id: String,
        val name: String,
        val accessoryId: String
)
