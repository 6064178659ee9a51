package app.podcast

import android.content.Context
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity

/**
 * Opens the podcast detail screen for a given podcast id.
 */
class PodcastDetailNavigator(private val context: Context) {

    /**
     * Starts the detail activity from the held context, passing podcastId into its intent.
     */
    fun openDetail(podcastId: String) {
        context.startActivitySafely(PodcastDetailActivity.createIntent(context, podcastId))
    }
}
