/*
 * Holds one detailed specification entry: its title, its description text and the footnotes
 * attached to it.
 */
package app.catalog2

data class DetailedSpecification(
    val id: String,
    val title: String,
    val description: String,
    val footnotes: List<Footnote>
)
