/*
 * Immutable holder of one channel's fields; description, rating and thumbnail may be absent.
 */
package app.entity

import java.util.Date

class Channel(
	val id: String,
	val name: String,
	val position: Int,
	val description: String?,
	val isFavorite: Boolean,
	val dateLastUpdate: Date,
	val rating: Int?,
	val thumbnail: String?
) {
	companion object
}
