/*
 * A single footnote, which pairs an id with its text value.
 */
package app.catalog2

data class Footnote(
    val id: String,
    val value: String
)
