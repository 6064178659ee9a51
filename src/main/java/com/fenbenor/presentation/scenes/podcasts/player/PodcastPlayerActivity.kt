/*
 * Plays one podcast in a PodcastPlayerFragment whose id comes from a VIEW deep link's podcast_id
 * query parameter or from the intent extras, with an optional start position. A download toggle
 * shows the loader in place of the toolbar download item and emits on events, read through
 * downloadClick; setDownloaded then stores the new state and updateMenu restores the item with the
 * matching icon. In landscape a toggle leaves the menu unchanged and back rotates to portrait
 * instead of leaving.
 */
package com.fenbenor.presentation.scenes.podcasts.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import extensions.isLandscape
import extensions.replaceFragment
import extensions.setCheckedIcon
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject as a_2
import logging.AppLog
import podcast.player.PodcastPlayerFragment

class PodcastPlayerActivity : ABaseActivity() {

    /**
     * A PublishSubject, so only subscribers present at the moment of a toggle receive it.
     */
    val events: a_2<Unit> = a_2.create()

    private val podcastId by lazy { intent?.extras?.getString("extra_podcast_id") }
    /**
     * Bundle.getLong gives 0 when extras exist without the key; null comes only when there are no
     * extras.
     */
    private val position by lazy { intent?.extras?.getLong("extra_key_position") }

    /**
     * Kept so setDownloaded and toggleDownload can change items later; null until the menu is
     * created.
     */
    private var menu: Menu? = null

    private var downloaded: Boolean = false

    private fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
        val action = intent.action
        val data = intent.data
        // A deep link is handled even on recreation, so it wins over saved state; without its
        // podcast_id the activity closes.
        if (Intent.ACTION_VIEW == action && data != null) {
            val id = data.getQueryParameter("podcast_id")
            if (id != null) {
                replaceFragment(R.id.container, PodcastPlayerFragment.newInstance(id))
            } else {
                finish()
            }
        } else if (savedInstanceState == null) {
            if (podcastId != null) {
                replaceFragment(R.id.container, PodcastPlayerFragment.newInstance(podcastId!!, position))
            } else {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // In landscape back only forces portrait; a later back in portrait leaves the screen.
        if (isLandscape(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isLandscape(this)) hideSystemUi()
        setContentView(R.layout.podcast_player_activity)
        setupToolbarWithTitleRes(true)
        handleIntent(savedInstanceState, intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.podcast_detail_toolbar, menu)
        this.menu = menu

        val toggleItem = menu?.findItem(R.id.menu_loader)
        if (toggleItem != null) {
            // Start the animated loader icon
            val icon = toggleItem.icon
            if (icon != null) {
                try {
                    // mutate keeps the animation state from being shared with other users of the
                    // same drawable.
                    icon.mutate()
                    toggleItem.icon = icon
                    (icon as Animatable).start()
                } catch (e: IllegalStateException) {
                    AppLog.logError("onCreateOptionsMenu: $e")
                }
            }

            // Set the initial state
            toggleItem.isVisible = false
        }

        // Applies a downloaded state that setDownloaded may have stored before the menu existed.
        updateMenu()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> toggleDownload(item)
        }
        return super.onOptionsItemSelected(item)
    }

    fun setDownloaded(downloaded: Boolean) {
        this.downloaded = downloaded
        updateMenu()
    }

    private fun updateMenu() {
        // Hiding the loader here ends the waiting state that toggleDownload started.
        menu?.findItem(R.id.menu_loader)?.isVisible = false
        menu?.findItem(R.id.action_download)?.let { item ->
            item.setCheckedIcon(applicationContext, downloaded, R.drawable.ic_action_cloud_done, R.drawable.ic_action_cloud_download)
            item.isVisible = true
        }
    }

    fun toggleDownload(item: MenuItem? = null) {
        // In portrait the download item swaps for the loader until setDownloaded calls updateMenu.
        if (!isLandscape(this)) {
            menu?.findItem(R.id.menu_loader)?.isVisible = true
            item?.isVisible = false
        }
        // Emits in both orientations; the landscape path changes no menu item.
        events.onNext(Unit)
    }

    /**
     * Download toggles asked for from the menu item or from the fragment.
     */
    fun downloadClick(): Observable<Unit> = events

    /**
     * The landscape cloud button stands in for the menu item, which is not shown there: the tap
     * asks for the download toggle, and the fragment shows its own progress until the new state
     * arrives.
     */
    fun clearNotifications() {
        toggleDownload()
    }

    // Immersive full screen: hides the status and navigation bars
    fun hideSystemUi() {
        window.decorView.systemUiVisibility = 0xf06
    }

    // Shows the system bars again while keeping the full-screen layout
    fun showSystemUi() {
        window.decorView.systemUiVisibility = 0x700
    }

    companion object {

        fun createIntent(context: Context, podcastId: String, position: Long? = null) =
                Intent(context, PodcastPlayerActivity::class.java).apply {
                    putExtra("extra_podcast_id", podcastId)
                    // The position key is written only for a non-null position.
                    position?.let { putExtra("extra_key_position", it) }
                }

        /**
         * Used by the playback notification to come back to the podcast at the given position.
         */
        fun buildIntent(context: Context, podcastId: String, position: Long?) =
                createIntent(context, podcastId, position)
    }
}
