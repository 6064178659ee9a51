/*
 * Lists the product specification sections and maps each one to a query name and an API path
 * segment. Both getters use exhaustive when expressions, so a new constant will not compile until
 * it has a branch in each.
 */
package app.catalog2

enum class SpecSection {
    OVERVIEW,
    SELLING_POINTS,
    ASSETS,
    SKUS,
    DETAILED_SPECIFICATIONS,
    ACCESSORIES,
    SERVICES,
    SUPPLIES;

    /**
     * Matches apiPath except for SELLING_POINTS and DETAILED_SPECIFICATIONS, so the two getters
     * cannot be used in place of each other.
     */
    val queryName: String
        get() = when (this) {
            OVERVIEW -> "overview"
            SELLING_POINTS -> "sellingpoints"
            ASSETS -> "assets"
            SKUS -> "skus"
            DETAILED_SPECIFICATIONS -> "details"
            ACCESSORIES -> "accessories"
            SERVICES -> "services"
            SUPPLIES -> "supplies"
        }

    val apiPath: String
        get() = when (this) {
            OVERVIEW -> "overview"
            SELLING_POINTS -> "selling_points"
            ASSETS -> "assets"
            SKUS -> "skus"
            DETAILED_SPECIFICATIONS -> "detailed_specification"
            ACCESSORIES -> "accessories"
            SERVICES -> "services"
            SUPPLIES -> "supplies"
        }
}
