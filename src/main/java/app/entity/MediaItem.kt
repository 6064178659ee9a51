/*
 * Immutable media record whose counts, date and duration are kept as strings; like and view counts
 * and the liked and viewed flags are nullable.
 */
package app.entity

import java.util.Date

class MediaItem(
	val id: String,
	val category: String,
	val date: String,
	val description: String,
	val duration: String,
	val mediaType: String,
	val title: String,
	val likeCount: String?,
	val viewCount: String?,
	val isLiked: Boolean?,
	val isViewed: Boolean?,
	val pictureUrl: String,
	val mediaUrl: String,
	val localPath: String,
	val dateLastUpdate: Date,
	val filters: String
) {
	companion object
}
