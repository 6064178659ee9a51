package app.catalog3

/**
 * One row of the supplie_section table: a named group of items under the supply supplieId.
 */
data class SupplieSectionEntity(
        val id: String,
        val name: String,
        val supplieId: String
)
