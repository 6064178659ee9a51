package app.catalog3

/**
 * One row of the service_section table: a named group of items under the service serviceId.
 */
data class ServiceSectionEntity(
        val id: String,
        val name: String,
        val serviceId: String
)
