package app.catalog3

/**
 * One row of the accessory table: an accessory of the product productId. Its sections are stored
 * apart, in accessory_section.
 */
data class AccessoryEntity(
        val id: String,
        val name: String,
        val productId: String
)

/**
 * The accessory store reads and writes the same rows under this name.
 */
typealias Accessory = AccessoryEntity
