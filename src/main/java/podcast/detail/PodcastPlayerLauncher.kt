/*
 * Starts playback by podcast id. If the audio service is already running, it sends the service a
 * stop intent for that id; otherwise it opens the player screen.
 */
package podcast.detail

import android.content.Context
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.podcasts.player.PodcastPlayerActivity
import com.fenbenor.presentation.services.AudioPlayerService

class PodcastPlayerLauncher(private val context: Context) {

    /**
     * Plays provided podcast
     * @param podcastId Podcast identifier
     */
    fun play(podcastId: String) {
        when {
            AudioPlayerService.isServiceRunning(context) ->
                context.startService(AudioPlayerService.buildStopIntent(context, podcastId))

            else ->
                //Start player activity
                context.startActivitySafely(PodcastPlayerActivity.createIntent(context, podcastId))
        }
    }
}
