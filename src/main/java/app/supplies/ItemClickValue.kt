/*
 * Product and type ids passed up when a supply row is tapped.
 */
package app.supplies

data class ItemClickValue(
    val productId: String,
    val typeId: String
)
