/*
 * Holds a product's own id and name along with a separate product id.
 */
package app.catalog3

class ProductEntity(
        val id: String,
        val name: String,
        val productId: String
)
