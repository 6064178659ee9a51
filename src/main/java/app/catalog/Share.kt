/*
 * Only text is readable outside, yet equality and toString still include url.
 */
package app.catalog

data class Share(
        private val url: String,
        val text: String
)
