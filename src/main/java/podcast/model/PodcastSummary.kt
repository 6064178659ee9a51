package podcast.model

/**
 * One row of the supplies_fav table: the favorite supply documents of user, kept as JSON in doc.
 */
data class PodcastSummary(
        val user: String,
        val doc: String
)
