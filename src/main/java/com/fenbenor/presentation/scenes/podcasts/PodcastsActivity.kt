/*
 * Runs the media center screen: it places a PodcastsFragment in the container and wires the
 * toolbar, a sort popup and a media-type toggle group to that fragment's adapter. The fragment
 * reports its current order and filter through updateSortOrder and updateFilter, which rebind the
 * controls and push the value back to the adapter. Later user choices go through applySortOrder
 * and applyMediaType, which look the fragment up again each time. The playlist action opens the
 * download screen.
 */
package com.fenbenor.presentation.scenes.podcasts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.google.android.material.button.MaterialButtonToggleGroup
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.download.PodcastDownloadActivity
import app.podcast.filter.MediaTypeFilter
import app.podcast.filter.PodcastSort
import app.podcast.filter.PodcastsFragment
import io.reactivex.Observable as p_2
import text.getTintedDrawable
import text.replaceFragment

class PodcastsActivity : ABaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, PodcastsActivity::class.java)

        /**
         * Maps the popup item to a sort order and returns true for every item, so the popup treats
         * each click as handled, even one with an unknown id.
         */
        private fun handleSortMenuItem(activity: PodcastsActivity, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.sort_date -> activity.applySortOrder(PodcastSort.LATEST)
                R.id.sort_likes -> activity.applySortOrder(PodcastSort.MOST_LIKED)
                R.id.sort_views -> activity.applySortOrder(PodcastSort.MOST_VIEWED)
            }
            return true
        }

        /**
         * If a tap leaves no button checked, the re-check below restores the tapped button. That
         * fires this listener again with isChecked true and reapplies the same type. Any id other
         * than the audio and video buttons means ALL.
         */
        private fun handleMediaToggle(
            activity: PodcastsActivity,
            group: MaterialButtonToggleGroup,
            checkedId: Int,
            isChecked: Boolean
        ) {
            if (isChecked) {
                val type = when (checkedId) {
                    R.id.btnPodcastAudioMedia -> MediaTypeFilter.AUDIO
                    R.id.btnPodcastVideoMedia -> MediaTypeFilter.VIDEO
                    else -> MediaTypeFilter.ALL
                }
                activity.applyMediaType(type)
            }
            if (group.checkedButtonId == View.NO_ID) {
                group.check(checkedId)
            }
        }
    }

    /** Clicks on the filters button, each mapped to [Unit]. */
    val filterClicks: p_2<Unit>
        get() {
            // Each read looks the view up again and returns a new stream, so every read gives a
            // separate stream.
            return findViewById<TextView>(R.id.btnPodcastFilters)
                .clicks()
                .map { Unit }
        }

    fun filterButtonClicks(): p_2<Unit> = filterClicks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.podcasts_activity)
        showPodcastsFragment(savedInstanceState)
        setupToolbarWithTitleRes(showBack = true, titleRes = R.string.media_center_title)
    }

    private fun showPodcastsFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragment = PodcastsFragment.newInstance()
            replaceFragment(R.id.container, fragment)
        }
    }

    /**
     * Sets the click listener on the sort label each time, replacing the previous one, and then
     * applies the order to the adapter.
     */
    fun setSortOrder(sortedBy: PodcastSort) {
        findViewById<TextView>(R.id.textView2).setOnClickListener {
            showSortMenu()
        }
        applySortOrder(sortedBy)
    }

    /**
     * Called by the fragment after each list update with the order its adapter holds.
     */
    fun updateSortOrder(sortedBy: PodcastSort) {
        setSortOrder(sortedBy)
    }

    private fun showSortMenu() {
        val anchor = findViewById<TextView>(R.id.textView2)
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.podcasts_sort_menu, popup.menu)
        popup.setOnMenuItemClickListener { item -> handleSortMenuItem(this, item) }
        popup.show()
    }

    private fun applySortOrder(sortedBy: PodcastSort) {
        // The safe cast makes this a no-op when the container holds no PodcastsFragment yet or its
        // adapter is null.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? PodcastsFragment
        fragment?.adapter?.setSortOrder(sortedBy)
    }

    fun setMediaType(selectedType: MediaTypeFilter) {
        // Listeners are cleared first because this runs after every list update. Without that,
        // each call would add one more listener, and a single toggle would apply the type several
        // times.
        findViewById<MaterialButtonToggleGroup>(R.id.filterGroup)
            .apply { clearOnButtonCheckedListeners() }
            .addOnButtonCheckedListener { group, checkedId, isChecked ->
                handleMediaToggle(this, group, checkedId, isChecked)
            }
        applyMediaType(selectedType)
    }

    /**
     * Called by the fragment after each list update with the media type its adapter holds.
     */
    fun updateFilter(selectedType: MediaTypeFilter) {
        setMediaType(selectedType)
    }

    private fun applyMediaType(mediaType: MediaTypeFilter) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? PodcastsFragment
        fragment?.adapter?.setFilter(mediaType)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.podcasts_toolbar, menu)
        // The playlist icon is tinted black before the menu is shown.
        menu?.findItem(R.id.action_playlist)?.setIcon(
            getTintedDrawable(this, R.drawable.ic_action_playlist, R.color.black)
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_playlist) {
            startActivity(PodcastDownloadActivity.createIntent(applicationContext))
        }
        return super.onOptionsItemSelected(item)
    }

}
