/*
 * Plays podcast audio in the background. A PLAY intent loads a podcast by id through an injected
 * use case. startPlayback then builds a new ExoPlayer, a media notification and a media session
 * around that podcast. The player, notification manager, session and currentMediaId are shared
 * state: each startPlayback tears them down and replaces them, and onDestroy releases them.
 * Notification taps, dismissals and the previous and next buttons feed back into the same
 * load-then-play path, while OPEN_CURRENT and STOP stop the service and pass an id and position to
 * PodcastPlayerActivity.
 */
package com.fenbenor.presentation.services

import com.google.android.exoplayer2.util.Util as l0_2
import com.google.android.exoplayer2.util.NotificationUtil as y_2
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.catalog.Podcast
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.hp.salescentral.R
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.podcasts.player.PodcastPlayerActivity
import app.feedback.AnalyticsTracker
import com.google.android.exoplayer2.source.ProgressiveMediaSource as f0_2
import javax.inject.Inject
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import com.google.android.exoplayer2.ui.PlayerNotificationManager as j_2
import com.google.android.exoplayer2.upstream.DataSource as i_2
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter as o_2
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory as q_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Runs only as a started service, since onBind returns null, so callers drive it through the
 * intents built in the companion.
 */
class AudioPlayerService : Service() {

    companion object {
        /**
         * Walks the services reported by ActivityManager and returns true on the first whose class
         * name equals this service's. A null or empty list gives false.
         */
        fun isServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.getRunningServices(Integer.MAX_VALUE)?.forEach {
                if (it.service.className == AudioPlayerService::class.java.name) {
                    return true
                }
            }
            return false
        }

        /**
         * position is the start offset that startPlayback passes to seekTo. onStartCommand reads
         * it with a default of 0 when the extra is absent.
         */
        fun buildPlayIntent(context: Context, mediaId: String, position: Long) =
            Intent(context, AudioPlayerService::class.java).apply {
                // Written out as a literal, so it must stay equal to ACTION_PLAY or onStartCommand
                // ignores the intent.
                action = "com.fenbenor.presentation.action.PLAY"
                putExtra(EXTRA_MEDIA_ID, mediaId)
                putExtra(EXTRA_KEY_POSITION, position)
            }

        fun buildOpenCurrentIntent(context: Context) =
            Intent(context, AudioPlayerService::class.java).apply {
                action = "com.fenbenor.presentation.action.OPEN_CURRENT"
            }

        /**
         * mediaId may be null, in which case the STOP branch only stops the service and opens no
         * screen.
         */
        fun buildStopIntent(context: Context, mediaId: String?) =
            Intent(context, AudioPlayerService::class.java).apply {
                action = "com.fenbenor.presentation.action.STOP"
                putExtra(EXTRA_MEDIA_ID, mediaId)
            }

        private const val ACTION_PLAY = "com.fenbenor.presentation.action.PLAY"
        private const val ACTION_OPEN_CURRENT = "com.fenbenor.presentation.action.OPEN_CURRENT"
        private const val ACTION_STOP = "com.fenbenor.presentation.action.STOP"

        private const val EXTRA_MEDIA_ID = "extra_media_id"
        private const val EXTRA_KEY_POSITION = "extra_key_position"

    }

    /**
     * Loads a podcast by id for PLAY, for the previous and next buttons, and for the first step of
     * auto-advance. An error from it stops the service.
     */
    @Inject
    internal lateinit var getRamCachePodcast: GetPodcast

    /**
     * Used only for the second load in the auto-advance chain, and its result is what gets played.
     */
    @Inject
    internal lateinit var viewPodcast: CachedPodcastLoader

    @Inject
    internal lateinit var trackerHelper: AnalyticsTracker

    /**
     * Assigned in onCreate and read by startPlayback, which runs only after an intent has been
     * handled.
     */
    private lateinit var mediaDataSourceFactory: i_2.Factory

    private var player: ExoPlayer? = null
    private var notificationManager: j_2? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Id of the podcast last requested or playing. OPEN_CURRENT and STOP use it to choose which
     * position to pass, and notification actions compare against it.
     */
    private var currentMediaId: String? = null
    private val composite = CompositeDisposable()
    /**
     * Lets the anonymous listener and adapter objects in startPlayback refer to the service rather
     * than to themselves.
     */
    private val serviceRef = this

    override fun onCreate() {
        super.onCreate()

        (application as App).appComponent.injectAudioPlayerService(this)
        // The user agent is derived from the app name string, and a bandwidth meter built from
        // this context is attached to the factory.
        mediaDataSourceFactory = q_2(
            this,
            l0_2.getUserAgent(this, getString(R.string.app_name)),
            o_2.Builder(this).build()
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart hands in a null intent, which starts nothing.
        when (intent?.action) {
            ACTION_PLAY -> {
                val mediaId = intent?.getStringExtra(EXTRA_MEDIA_ID)
                if (mediaId != null) {
                    // Set before the asynchronous load, so an OPEN_CURRENT or STOP that arrives
                    // meanwhile sees the requested id. startPlayback sets it again from the loaded
                    // podcast.
                    currentMediaId = mediaId
                    // Example: an extra of 90000 makes playback start 90000 ms in once prepared.
                    // With no extra, playback starts at 0.
                    val position = intent.getLongExtra(EXTRA_KEY_POSITION, 0L)
                    downloadPodcast(mediaId) { podcast ->
                        startPlayback(podcast, position)
                    }
                }
            }

            ACTION_OPEN_CURRENT -> {
                // stopSelf only requests a stop, and onDestroy runs after this command returns, so
                // player is still readable just below.
                stopSelf()
                currentMediaId?.let { mediaId ->
                    PodcastPlayerActivity.buildIntent(this, mediaId, player?.contentPosition ?: 0L)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.also { startActivity(it) }
                }
            }

            ACTION_STOP -> {
                stopSelf()
                intent?.getStringExtra(EXTRA_MEDIA_ID)?.also { mediaId ->
                    val position = if (mediaId == currentMediaId) {
                        player?.contentPosition
                    } else {
                        0L
                    }

                    PodcastPlayerActivity.buildIntent(this, mediaId, position)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.also { startActivity(it) }
                }
            }
        }
        // Asks the system to recreate the service after it is killed, which delivers the null
        // intent handled above.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * The notification manager is detached before the player is released. Disposing the composite
     * drops pending loads, so their callbacks cannot build a new player afterwards.
     */
    override fun onDestroy() {
        mediaSession?.release()
        mediaSession = null
        notificationManager?.setPlayer(null)
        notificationManager = null
        player?.release()
        player = null
        currentMediaId = null
        composite.dispose()

        super.onDestroy()
    }

    /**
     * On failure, doOnError stops the service and the empty error handler consumes the error.
     */
    private fun downloadPodcast(mediaId: String, onLoaded: (Podcast) -> Unit) {
        getRamCachePodcast.execute(mediaId)
            .doOnError { stopSelf() }
            .subscribe({ podcast -> onLoaded(podcast) }, { })
            .addTo(composite)
    }

    /**
     * Same shape as downloadPodcast but goes through viewPodcast; only auto-advance calls it.
     */
    private fun updatePodcast(mediaId: String, onLoaded: (Podcast) -> Unit) {
        viewPodcast.execute(mediaId)
            .doOnError { stopSelf() }
            .subscribe({ podcast -> onLoaded(podcast) }, { })
            .addTo(composite)
    }

    private fun releasePlayer() {
        player?.let {
            it.release()
            player = null
        }
    }

    /**
     * Each call replaces the previous player, notification binding and session, so one podcast
     * plays at a time. The listener and adapters below capture this podcast rather than reading
     * currentMediaId.
     */
    private fun startPlayback(podcast: Podcast, position: Long = 0L) {
        currentMediaId = podcast.id

        // Detaches the notification first, so it does not keep observing a player that is about to
        // be released.
        notificationManager?.setPlayer(null)
        mediaSession?.release()
        releasePlayer()

        player = ExoPlayer.Builder(serviceRef).build().apply {
            playWhenReady = true
            setMediaSource(
                f0_2.Factory(mediaDataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(
                            if (podcast.isDownload) {
                                // A downloaded podcast must carry a local path, and the !! throws
                                // if it is null.
                                podcast.mediaLocalPath!!
                            } else {
                                podcast.mediaUrl
                            }.toUri()
                        )
                    )
            )

            // Seeks after prepare so playback starts at the requested offset. Calls that omit
            // position start at 0.
            prepare()
            seekTo(position)

            // On STATE_ENDED with a nextId, the next podcast is loaded and a podcast_played event
            // is logged with its id and title. It is then loaded again through updatePodcast and
            // played from 0. With no nextId, playback just ends.
            addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        val mediaId = podcast.nextId
                        if (mediaId != null) {
                            downloadPodcast(mediaId) { podcastLoaded ->
                                val bundle = Bundle()
                                bundle.putString("hp_value", "app/podcast_played")
                                bundle.putString("hp_oid", podcastLoaded.id)
                                bundle.putString("hp_title", podcastLoaded.title)
                                trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
                                updatePodcast(mediaId) { nextPodcast -> startPlayback(nextPodcast) }
                            }
                        }
                    }
                }
            })
        }

        // Low-importance channel for the playback notification
        y_2.createNotificationChannel(
            serviceRef,
            "playback_channel",
            R.string.app_name,
            R.string.app_name,
            NotificationManager.IMPORTANCE_LOW
        )

        // The channel id passed here must match the one created just above, and 1 is the
        // notification id.
        this.notificationManager = j_2
            .Builder(serviceRef, 1, "playback_channel")
            .setMediaDescriptionAdapter(object : j_2.MediaDescriptionAdapter {
                // Tapping the notification sends OPEN_CURRENT to this service, which opens the
                // player screen at the current position.
                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    return PendingIntent.getService(
                        serviceRef, 0,
                        Companion.buildOpenCurrentIntent(serviceRef),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

                override fun getCurrentContentTitle(player: Player): String {
                    return podcast.title
                }

                override fun getCurrentLargeIcon(player: Player, callback: j_2.BitmapCallback): Bitmap? {
                    return null
                }

                override fun getCurrentContentText(player: Player): String? {
                    return podcast.category + " - " + podcast.date
                }
            })
            .setNotificationListener(object : j_2.NotificationListener {
                // Only a dismissal by the user stops the service. Other cancellations leave it
                // running.
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    if (dismissedByUser) stopSelf()
                    super.onNotificationCancelled(notificationId, dismissedByUser)
                }
            })
            .setCustomActionReceiver(object : j_2.CustomActionReceiver {

                // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same request
                // code and action, and setPackage keeps the broadcast inside this app.
                private fun createActionPendingIntent(requestCode: Int, action: String): PendingIntent {
                    return PendingIntent.getBroadcast(
                        serviceRef,
                        requestCode,
                        Intent(action).setPackage(serviceRef.packageName),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

                override fun createCustomActions(context: Context, requestCode: Int) =
                    hashMapOf(
                        "com.fenbenor.presentation.action.PREVIOUS" to NotificationCompat.Action(
                            R.drawable.exo_icon_previous,
                            "com.fenbenor.presentation.action.PREVIOUS",
                            createActionPendingIntent(requestCode, "com.fenbenor.presentation.action.PREVIOUS")
                        ),
                        "com.fenbenor.presentation.action.NEXT" to NotificationCompat.Action(
                            R.drawable.exo_icon_next,
                            "com.fenbenor.presentation.action.NEXT",
                            createActionPendingIntent(requestCode, "com.fenbenor.presentation.action.NEXT")
                        )
                    )

                // A button appears only when its neighbour exists. For example, a podcast with a
                // prevId and a null nextId shows PREVIOUS alone.
                override fun getCustomActions(player: Player): List<String> {
                    return mutableListOf<String>().also { list ->
                        podcast.prevId?.let {
                            list.add("com.fenbenor.presentation.action.PREVIOUS")
                        }
                        podcast.nextId?.let {
                            list.add("com.fenbenor.presentation.action.NEXT")
                        }
                    }
                }

                override fun onCustomAction(player: Player, action: String, intent: Intent) {
                    // Ignores actions from a notification built for a podcast that is no longer
                    // the current one.
                    if (currentMediaId == podcast.id) {
                        if (action == "com.fenbenor.presentation.action.PREVIOUS") {
                            podcast.prevId?.also { mediaId ->
                                downloadPodcast(mediaId) { podcastLoaded ->
                                    startPlayback(podcastLoaded)
                                }
                            }
                        } else if (action == "com.fenbenor.presentation.action.NEXT") {
                            podcast.nextId?.also { mediaId ->
                                downloadPodcast(mediaId) { podcastLoaded ->
                                    startPlayback(podcastLoaded)
                                }
                            }
                        }
                    }
                }
            })
            .build()

        // The built-in previous action is turned off, so only the custom PREVIOUS button is shown.
        notificationManager?.let { manager ->
            manager.setUsePreviousAction(false)
            manager.setColorized(true)
            manager.setColor(
                ContextCompat.getColor(
                    serviceRef,
                    R.color.primary
                )
            )
            manager.setPlayer(player)
            // A new session is created for each playback and its token given to the notification.
            // The old session was released at the start of this method.
            mediaSession = MediaSessionCompat(serviceRef, "audio_demo").apply {
                isActive = true
            }
            manager.setMediaSessionToken(mediaSession!!.sessionToken)
        }
    }
}
