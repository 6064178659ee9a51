/*
 * Plays one podcast item on screen, driven by a presenter: onResume attaches the fragment as
 * PodcastPlayerView, and the presenter calls render with a PodcastPlayerViewModel. render hands
 * the podcast fields to updatePodcast, which releases any old k_2 instance and builds a new one in
 * bindPodcast. windowIndex, position and mediaId are the shared playback state: savePlaybackState
 * fills them from the player, onSaveInstanceState and onCreate carry them across recreation, and
 * bindPodcast seeks to them. Control buttons and the end of playback feed two PublishSubjects
 * exposed as screenActions and snackRequests. Depending on l0_2.SDK_INT, either onPause or onStop
 * releases the player, and at that point an item that is still playing is handed to
 * AudioPlayerService.
 */
package podcast.player

import com.google.android.exoplayer2.util.Util as l0_2
import app.feedback.AnalyticsTracker
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui2.BaseFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer as k_2
import com.google.android.exoplayer2.ui.PlayerView
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.podcasts.player.PodcastPlayerActivity
import com.fenbenor.presentation.services.AudioPlayerService
import com.squareup.picasso.Picasso
import app.text.isLandscape
import com.google.android.exoplayer2.source.ProgressiveMediaSource as f0_2
import com.google.android.exoplayer2.DefaultRenderersFactory as d_2
import io.reactivex.Observable as p_2
import javax.inject.Inject
import app.product2.AppLogger
import app.catalog.MediaType
import app.catalog.Podcast
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.google.android.exoplayer2.upstream.DataSource as i_2
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter as o_2
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory as q_2
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks

class PodcastPlayerFragment : BaseFragment(), PodcastPlayerView {

    companion object Factory {
        /**
         * The position is stored only when it is non-null, and onCreate reads it with a default of
         * 0L, so newInstance(id) starts at 0 and newInstance(id, 30000L) starts at 30000. The id
         * key here differs from the "media_id" key used in saved state.
         */
        fun newInstance(mediaId: String, position: Long? = null): PodcastPlayerFragment {
            val fragment = PodcastPlayerFragment()
            fragment.arguments = Bundle().also {
                it.putString("args_media_id", mediaId)
                if (position != null) {
                    it.putLong("position", position)
                }
            }
            return fragment
        }
    }

    @Inject
    lateinit var presenter: PodcastPlayerPresenter

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    /**
     * Emits Unit each time the player reaches STATE_ENDED.
     */
    override val screenActions: p_2<Unit>
        get() = endedEvents
    /**
     * Emits a podcast id paired with a flag: true for nextId (from the next button and from the
     * end of playback), and false for prevId.
     */
    override val snackRequests: p_2<Pair<String, Boolean>>
        get() = actionEvents
    private val actionEvents = PublishSubject.create<Pair<String, Boolean>>()
    private val endedEvents = PublishSubject.create<Unit>()

    /**
     * Assigned in onCreate and read in bindPodcast, so binding cannot happen before onCreate has
     * run.
     */
    private lateinit var mediaDataSourceFactory: i_2.Factory
    /**
     * Null between a release and the next bind; every helper reaches it through ?., so calls made
     * while nothing is bound do nothing.
     */
    private var player: k_2? = null
    /**
     * Starts at 0, not C.INDEX_UNSET, so the first bind always seeks to (0, position).
     */
    private var windowIndex: Int = 0
    private var position: Long = 0
    private lateinit var mediaId: String
    /**
     * Set by each downloadStream emission and cleared once the next bindPodcast logs the
     * download-state event under a PodcastPlayerActivity host.
     */
    private var trackPending: Boolean = false
    /**
     * Set by the next button and consumed by updatePodcast when podcastToOpen arrives; it is reset
     * whether or not an event was logged.
     */
    private var playPending: Boolean = false
    /**
     * Created on first access, which is in onResume; requireContext throws if the fragment is not
     * attached.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "DemoApp::PodcastPlayer")
    }

    /**
     * The cloud listener is wired only in landscape under a PodcastPlayerActivity, so the cloud
     * does nothing in portrait.
     */
    private fun setupDownloadClick() {
        val activity = this.activity as? PodcastPlayerActivity
        if (activity != null && activity.isLandscape()) {
            view?.findViewById<ImageView>(R.id.cloud)?.setOnClickListener { onCloudClicked(activity, it) }
        }
    }

    /**
     * Swaps the cloud icon for a spinner; the next landscape bindPodcast swaps them back and picks
     * the icon from isDownload.
     */
    private fun onCloudClicked(activity: PodcastPlayerActivity, view: View) {
        activity.clearNotifications()
        this.view?.findViewById<ImageView>(R.id.cloud)?.visibility = View.GONE
        this.view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
    }

    /**
     * Callers must release any previous player first, because this method assigns a fresh instance
     * to player; updatePodcast calls releasePlayer before each call.
     */
    private fun bindPodcast(podcast: Podcast) {
        activity?.let {
            if (it.isLandscape()) {
                view?.findViewById<TextView>(R.id.landscape_title)?.text =
                        "${podcast.category} - ${podcast.title}"
            } else {
                view?.findViewById<TextView>(R.id.podcast_title)?.text = podcast.title
                view?.findViewById<TextView>(R.id.category_title)?.text =
                        "${podcast.category} - ${podcast.date}"
            }
        }

        // A new player is built for each bind with playWhenReady true, so playback starts as soon
        // as preparation finishes.
        val player = k_2.Builder(requireContext(), d_2(requireContext())).build()
        val playerView = requireView().findViewById<PlayerView>(R.id.player_view)
        playerView.player = player
        player.playWhenReady = true
        // For downloaded items mediaLocalPath goes through !!, so isDownload true with a null path
        // throws here.
        val uri = if (podcast.isDownload) Uri.parse(podcast.mediaLocalPath!!) else Uri.parse(podcast.mediaUrl)
        val mediaSource = f0_2.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        player.setMediaSource(mediaSource)
        player.prepare()
        // Resumes from the saved window and position: rebinding the same podcast keeps the values
        // saved by releasePlayer(false), while a new podcast gets them zeroed in updatePodcast.
        if (windowIndex != C.INDEX_UNSET) {
            player.seekTo(windowIndex, position)
        }
        // IDLE and BUFFERING show the spinner, and READY hides it.
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> setProgressVisible(true)
                    Player.STATE_BUFFERING -> setProgressVisible(true)
                    Player.STATE_READY -> setProgressVisible(false)
                    // At the end, the next podcast is requested with the same (nextId, true) pair
                    // the next button sends; when there is no nextId, only endedEvents fires.
                    Player.STATE_ENDED -> {
                        endedEvents.onNext(Unit)
                        podcast.nextId?.let {
                            actionEvents.onNext(it to true)
                        }
                        setProgressVisible(false)
                    }
                }
            }

        })
        this.player = player
        // Each bind resets any orientation forced by onOrientationClicked back to
        // SCREEN_ORIENTATION_UNSPECIFIED.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        requireView().findViewById<ImageView>(R.id.change_orientation).setOnClickListener {
            onOrientationClicked(it)
        }
        requireView().findViewById<ImageView>(R.id.rewind).setOnClickListener {
            onRewindClicked(it)
        }
        requireView().findViewById<ImageView>(R.id.forward).setOnClickListener {
            onForwardClicked(it)
        }
        if (podcast.mediaType == MediaType.VIDEO) {
            view?.findViewById<ImageView>(R.id.podcast_image)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.podcast_image)?.let { imageView ->
                imageView.visibility = View.VISIBLE
                Picasso.get()
                        .load(podcast.pictureUrl)
                        .into(imageView)
            }
        }

        // With no prevId the button is dimmed to the divider colour and made non-clickable;
        // otherwise the filter is cleared and a click emits (prevId, false).
        if (podcast.prevId == null) {
            requireView().findViewById<ImageView>(R.id.prev).apply {
                isClickable = false
                setColorFilter(ContextCompat.getColor(requireContext(), R.color.divider))
            }
        } else {
            requireView().findViewById<ImageView>(R.id.prev).apply {
                isClickable = true
                colorFilter = null
                setOnClickListener {
                    onDeleteClicked(podcast, it)
                }
            }
        }

        // Same handling as prev: with no nextId the button is dimmed, otherwise a click sets
        // playPending and emits (nextId, true).
        if (podcast.nextId == null) {
            requireView().findViewById<ImageView>(R.id.next).apply {
                isClickable = false
                setColorFilter(ContextCompat.getColor(requireContext(), R.color.divider))
            }
        } else {
            requireView().findViewById<ImageView>(R.id.next).apply {
                isClickable = true
                colorFilter = null
                setOnClickListener {
                    onDownloadClicked(podcast, it)
                }
            }
        }

        (activity as? PodcastPlayerActivity)?.let {
            // Logs a download-state event once per downloadStream emission, tagged with
            // "downloaded" or "undownloaded" from isDownload.
            if (trackPending) {
                val paramsMap = Bundle().apply {
                    putString("hp_value", if (podcast.isDownload) "app/podcast_downloaded" else "app/podcast_undownloaded")
                    putString("hp_oid", podcast.id)
                    putString("hp_title", podcast.title)
                }
                trackerHelper.logEventWithBundle(paramsMap, "hp_screen_click")
                trackPending = false
            }
            // In landscape the cloud and spinner are reset, undoing onCloudClicked, and the
            // toolbar follows the player controller's visibility.
            it.setDownloaded(podcast.isDownload)
            if (it.isLandscape()) {
                view?.findViewById<ImageView>(R.id.cloud)?.visibility = View.VISIBLE
                view?.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.cloud)?.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(),
                                if (podcast.isDownload) R.drawable.ic_action_cloud_done
                                else R.drawable.ic_action_cloud_download)
                )
                playerView.setControllerVisibilityListener { visibility ->
                    onControllerVisibilityChanged(it, visibility)
                }
            }
        }
    }

    private fun onRewindClicked(view: View) {
        player?.apply {
            // Steps back 10000 from currentPosition and clamps at 0, so 25000 becomes 15000 and 7000 becomes
            // 0.
            if (currentPosition > 10000) {
                seekTo(currentPosition - 10000)
            } else {
                seekTo(0)
            }
        }
    }

    private fun onForwardClicked(view: View) {
        player?.apply {
            // Steps forward 10000 but never past duration. With duration at 60000 and currentPosition at 55000, this
            // seeks to 60000 rather than 65000.
            if (duration > currentPosition + 10000) {
                seekTo(currentPosition + 10000)
            } else {
                seekTo(duration)
            }
        }
    }

    /**
     * The !! holds because bindPodcast installs this listener only when prevId is non-null.
     */
    private fun onDeleteClicked(podcast: Podcast, view: View) {
        actionEvents.onNext(podcast.prevId!! to false)
    }

    /**
     * playPending makes updatePodcast log a played event when the next podcast opens.
     */
    private fun onDownloadClicked(podcast: Podcast, view: View) {
        playPending = true
        actionEvents.onNext(podcast.nextId!! to true)
    }

    /**
     * Reached only through the controller listener set in landscape binds.
     */
    private fun onControllerVisibilityChanged(activity: PodcastPlayerActivity, visibility: Int) {
        if (visibility == View.VISIBLE) {
            activity.showToolbar()
        } else {
            activity.hideToolbar()
        }
    }

    /**
     * Requests the opposite of the current orientation; bindPodcast later resets it to
     * unspecified.
     */
    private fun onOrientationClicked(view: View) {
        activity?.requestedOrientation =
                if (requireContext().isLandscape())
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Sends the fields saved by savePlaybackState, which releasePlayer runs just before this; a
     * paused player is not handed to the service.
     */
    private fun startAudioService() {
        player?.let { player ->
            if (player.isPlaying) {
                activity?.startService(
                        AudioPlayerService.buildPlayIntent(requireContext(), mediaId, position))
            }
        }
    }

    /**
     * Playback state is saved before release so that position and windowIndex hold the last
     * values. Lifecycle callbacks pass true to hand off to the service, while updatePodcast passes
     * false.
     */
    private fun releasePlayer(finish: Boolean) {
        player?.let { player ->
            savePlaybackState()
            if (finish) {
                startAudioService()
            }
            player.release()
            this.player = null
        }
    }

    /**
     * podcast rebinds the current item and keeps its position, while podcastToOpen switches
     * mediaId and starts from 0. If both are set, both are bound in turn, and podcastToOpen ends
     * up playing.
     */
    private fun updatePodcast(podcast: Podcast?, podcastToOpen: Podcast?) {
        podcast?.let {
            releasePlayer(false)
            bindPodcast(it)
        }
        podcastToOpen?.let {
            mediaId = it.id
            releasePlayer(false)
            position = 0
            windowIndex = 0
            bindPodcast(it)
            if (playPending) {
                val paramsMap = Bundle().apply {
                    putString("hp_value", "app/podcast_played")
                    putString("hp_oid", it.id)
                    putString("hp_title", it.title)
                }
                trackerHelper.logEventWithBundle(paramsMap, "hp_screen_click")
            }
            playPending = false
        }
    }

    /**
     * With no player the fields keep their earlier values, so saving after a release still stores
     * the last position.
     */
    private fun savePlaybackState() {
        player?.let {
            position = it.currentPosition
            windowIndex = it.currentWindowIndex
        }
    }

    /**
     * Restores state on recreation; mediaId is set only if "media_id" is present, and the window
     * defaults to 0 when the key is missing. A fresh start takes the position from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        if (savedInstanceState != null) {
            savedInstanceState.getString("media_id")?.let {
                mediaId = it
            }
            windowIndex = savedInstanceState.getInt("window")
            position = savedInstanceState.getLong("position")
        } else {
            position = arguments?.getLong("position", 0L) ?: 0L
        }
        // Data sources carry a user agent built from the app name and a bandwidth meter.
        mediaDataSourceFactory = q_2(
                context,
                l0_2.getUserAgent(
                        context,
                        getString(R.string.app_name)
                ),
                o_2.Builder(context).build()
        )
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach2 in onResume, so the presenter is detached on every pause.
        presenter.dispose()
        // onStop uses the opposite test on l0_2.SDK_INT, so for any value exactly one of onPause and
        // onStop releases the player.
        if (l0_2.SDK_INT <= 23) {
            releasePlayer(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Acquired on every resume; onStop releases it only while it is still held.
        wakeLock.acquire(3600000L) // one hour timeout
        val paramsMap = Bundle().apply {
            putString("hp_value", "app/podcast_player")
        }
        trackerHelper.logEventWithBundle(paramsMap, "hp_screen_view")
        // When the audio service is running, it is stopped for this mediaId and the activity
        // finishes without attaching the presenter.
        if (AudioPlayerService.isServiceRunning(requireContext())) {
            requireContext().startService(AudioPlayerService.buildStopIntent(requireContext(), mediaId))
            activity?.finish()
        } else {
            presenter.attach2(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves from the live player first, so the bundle matches the current playback position.
        savePlaybackState()
        outState.putInt("window", windowIndex)
        outState.putLong("position", position)
        outState.putString("media_id", mediaId)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        if (l0_2.SDK_INT > 23) {
            releasePlayer(true)
        }
        // A timed lock that ran out is no longer held, and releasing it again throws.
        if (wakeLock.isHeld) wakeLock.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keep-screen-on flag is added on each view creation.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On recreation mediaId was already restored in onCreate from "media_id", so it is read
        // from the arguments only on a fresh start.
        if (savedInstanceState == null) {
            mediaId = requireArguments().getString("args_media_id")!!
        }
        setupDownloadClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podcast_player_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order: spinner, content visibility, then podcast binding, and the snackbar last.
     */
    override fun render(viewModel: PodcastPlayerViewModel) {
        AppLogger.logMessage { "Render: $viewModel" }
        setProgressVisible(viewModel.loadingState == LoadingState.LOADING)

        requireView().findViewById<FrameLayout>(R.id.content)
                .setVisibleState(viewModel.contentState == ContentState.CONTENT)

        updatePodcast(viewModel.podcast, viewModel.podcastToOpen)
        showSnackbar(viewModel.snackMessage)
    }

    /**
     * mediaId is read each time the getter runs; lateinit throws if it has not been set yet.
     */
    override val podcastIdStream: p_2<String> get() {
        return p_2.just(mediaId)
    }

    /**
     * Each activity download click maps to the current mediaId and sets trackPending; without a
     * PodcastPlayerActivity host it falls back to p_2.never().
     */
    override val downloadStream: p_2<String> get() {
        return (activity as? PodcastPlayerActivity)?.downloadClick()
                ?.map { mediaId }
                ?.doOnNext { trackPending = true }
                ?: p_2.never()
    }

    /**
     * requireView throws if this is read before the view exists; each retry click maps to the
     * current mediaId.
     */
    override val retryStream: p_2<String> get() {
        return requireView().findViewById<TextView>(R.id.btnErrorRetry).clicks()
                .map { mediaId }
    }
}
