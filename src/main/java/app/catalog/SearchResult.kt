/*
 * Bundles a product count, a product list and podcasts, empty by default.
 */
package app.catalog

data class SearchResult (
        val nbProducts: Int,
        val products: List<Product>,
        val podcasts: List<Podcast> = listOf())
