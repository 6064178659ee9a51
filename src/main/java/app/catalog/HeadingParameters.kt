/*
 * Immutable settings nested inside a Heading; equality compares all six fields.
 */
package app.catalog

data class HeadingParameters(
        val headerUrl: String,
        val headerLink: String,
        val isExternal: Boolean,
        val servicesOid: String,
        val warrantyUrl: String,
        val daasOid: String
)
