/*
 * Pairs a category id and name with its product count, nbProducts.
 */
package app.catalog

data class SearchCategoryResult (
        val id: String,
        val name: String,
        val nbProducts: Int)
