/*
 * A selling point whose title and description may each be absent, plus its footnotes.
 */
package app.catalog2

data class SellingPoint(
    val id: String,
    val title: String?,
    val description: String?,
    val footnotes: List<Footnote>
)
