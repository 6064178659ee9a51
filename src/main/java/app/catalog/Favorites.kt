/*
 * Groups the products and categories that are held as favorites.
 */
package app.catalog

data class Favorites(
    val products: List<Product>,
    val categories: List<Category>
)
