/*
 * Holds an article's title and description with the id of its product.
 */
package app.catalog3

class ArticleEntity(
        val id: String,
        val title: String,
        val description: String,
        val productId: String
)
