package app.entity

import java.util.Date

class DownloadEntry(
	val id: String,
	val name: String,
	val sortOrder: Int,
	val description: String?,
	val duration: String?,
	val mediaType: String?,
	val title: String?,
	val isFavorite: Boolean,
	val thumbnail: String?,
	val pictureUrl: String?,
	val mediaUrl: String?,
	val localPath: String?,
	val filters: String?,
	val date: String?,
	val isDownloaded: Boolean,
	val isPlayed: Boolean,
	val dateLastUpdate: Date,
	val categoryId: String,
	val subtitle: String?,
	val language: String?
) {
	/**
	 * An empty companion lets other files add companion extension functions; most fields here are
	 * nullable.
	 */
	companion object
}
