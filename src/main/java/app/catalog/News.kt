/*
 * Immutable news item with title, description, image url, link url and external flag.
 */
package app.catalog

data class News(
        val id: String,
        val title: String,
        val description: String,
        val imageUrl: String,
        val url: String,
        val isExternal: Boolean
)
