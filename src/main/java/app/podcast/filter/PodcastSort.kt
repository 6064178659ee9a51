/*
 * Declares three sort orders, LATEST, MOST_VIEWED and MOST_LIKED, without behavior.
 */
package app.podcast.filter

enum class PodcastSort {
    LATEST,
    MOST_VIEWED,
    MOST_LIKED
}
