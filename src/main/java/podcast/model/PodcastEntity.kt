package podcast.model

/**
 * One row of the supplies table: a supply group at position rank, shown under label. child holds
 * the group's content as JSON; the colours are optional hex strings.
 */
data class PodcastEntity(
        val rank: Int,
        val tag: String,
        val label: String,
        val child: String,
        val color: String?,
        val primaryColor: String?,
        val secondaryColor: String?
)
