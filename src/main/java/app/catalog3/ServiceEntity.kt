package app.catalog3

/**
 * One row of the service table: a service offered with the product productId.
 */
data class ServiceEntity(
        val id: String,
        val name: String,
        val productId: String
)
