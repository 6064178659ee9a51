package app.entity

/**
 * One row of the heading table. The colours are hex strings; parameters holds the heading
 * parameters as JSON, or null when the heading has none.
 */
class HeadingEntity(
	val id: String,
	val name: String,
	val hexaColor: String,
	val primaryHexaColor: String,
	val secondaryHexaColor: String,
	val isExternal: Boolean?,
	val url: String?,
	val tag: String?,
	val parameters: String?
)
