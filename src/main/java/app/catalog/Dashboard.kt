/*
 * Groups the news items and headings that a dashboard holds together.
 */
package app.catalog

data class Dashboard (
    val news: List<News>,
    val headings: List<Heading>
)
