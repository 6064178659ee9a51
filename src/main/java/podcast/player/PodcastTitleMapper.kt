/*
 * Extracts a podcast's id, which the presenter passes to getMedia.
 */
package podcast.player

import app.catalog.Podcast

object PodcastTitleMapper : (Podcast) -> String {
    override fun invoke(podcast: Podcast): String {
        return podcast.id
    }
}
