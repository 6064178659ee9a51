/*
 * Immutable heading record: id, name, three color strings, an external flag, and optional url, tag
 * and parameters.
 */
package app.catalog

data class Heading(
        val id: String,
        val name: String,
        val hexaColor: String,
        val primaryHexaColor: String,
        val secondaryHexaColor: String,
        val isExternal: Boolean,
        val url: String? = null,
        val tag: String? = null,
        val parameters: HeadingParameters? = null
)
