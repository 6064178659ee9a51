/*
 * Immutable filter choice; label and count may be null.
 */
package app.entity

class FilterOption(
	val value: String,
	val label: String?,
	val count: Int?,
	val isSelected: Boolean,
	val filterId: String,
	val categoryId: String
) {
	companion object
}
