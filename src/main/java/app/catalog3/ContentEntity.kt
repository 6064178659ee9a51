/*
 * Holds content for a product; its title and description may each be null.
 */
package app.catalog3

class ContentEntity(
        val id: String,
        val title: String?,
        val description: String?,
        val productId: String
)
