/*
 * Describes one downloadable asset; id, name, url and assetId are required, and the other fields
 * may be null.
 */
package app.catalog3

class DownloadItemEntity(
        val id: String,
        val name: String,
        val url: String,
        val description: String?,
        val publishedDate: String?,
        val imageUrl: String?,
        val assetId: String,
        val audioUrl: String?,
        val downloaded: Boolean?,
        val subtitle: String?,
        val language: String?,
        val isNew: Boolean?
) {
    /**
     * Empty companion, which extension functions can be declared on.
     */
    companion object
}
