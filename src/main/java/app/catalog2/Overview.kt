/*
 * Holds overview text together with the footnotes it references.
 */
package app.catalog2

data class Overview(
    val value: String,
    val footnotes: List<Footnote>
)
