/*
 * Immutable record for one download entry; most text fields are nullable, while id, name, count,
 * flags, update date and category_id are always required.
 */
package app.entity

import java.util.Date

class DownloadEntry(
	val id: String,
	val name: String,
	val count: Int,
	val model: String?,
	val variant: String?,
	val category: String?,
	val summary: String?,
	val available: Boolean,
	val footnotes: String?,
	val detailedSpecificationsFootnotes: String?,
	val overviewFootnoteIds: String?,
	val sellingPointFootnoteIds: String?,
	val overviewValue: String?,
	val images: String?,
	val featured: Boolean,
	val purchasable: Boolean,
	val dateLastUpdated: Date,
	val category_id: String,
	val status: String?,
	val releaseDate: String?
) {
	companion object
}
