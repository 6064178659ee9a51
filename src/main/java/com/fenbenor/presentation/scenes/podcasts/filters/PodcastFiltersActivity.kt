/*
 * Lets the user edit a filter list, carried in and out as Gson JSON under one extra key. The list,
 * query and search flag go to a PodcastFiltersFragment, which reports each change through
 * onFiltersChanged; each report updates the loading or count view and replaces the activity
 * result, which the caller decodes with parseFilters.
 */
package com.fenbenor.presentation.scenes.podcasts.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hp.salescentral.R
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import extensions.replaceFragment
import app.ids.ResourceIds
import javax.inject.Inject
import app.podcast.filters.PodcastFiltersFragment

class PodcastFiltersActivity : ABaseActivity(), PodcastFiltersFragment.FiltersListener {

    @Inject lateinit var gson: Gson

    /**
     * Decoded lazily on first read, which needs gson to be injected already; a missing extra gives
     * null.
     */
    private val filters by lazy { intent?.extras?.getString("extra_filters")?.let { gson.fromJson<List<Filter>>(it, object : TypeToken<List<Filter>>() {}.type) } }
    private val query by lazy { intent?.extras?.getString("extra_query") ?: "" }
    private val openFromSearch by lazy { intent?.extras?.getBoolean("extra_open_from_search") ?: false }

    private lateinit var fragment: PodcastFiltersFragment

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Missing filters end the activity without adding a fragment.
            if (filters != null) {
                fragment = PodcastFiltersFragment.newInstance(gson, filters!!, query, openFromSearch)
                replaceFragment(R.id.container, fragment)
            } else {
                finish()
            }
        } else {
            // After recreation the fragment manager has restored the fragment, so the reference is
            // fetched from the container rather than created.
            fragment = supportFragmentManager.findFragmentById(R.id.container) as PodcastFiltersFragment
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so this exit animation replaces the default one.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.podcast_filters_activity)
        setupToolbarWithTitleRes(true, R.string.filters_label)
        // Injection has to come before showInitialFragment, because reading filters decodes with
        // gson.
        activityComponent.inject(this)
        showInitialFragment(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filters_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> resetFilters()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onFiltersChanged(filters: List<Filter>, count: Int, loading: Boolean) {
        if (loading) {
            findViewById<View>(ResourceIds.loadingView).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.filtersCountText).visibility = View.GONE
        } else {
            findViewById<View>(ResourceIds.loadingView).visibility = View.GONE
            findViewById<TextView>(ResourceIds.filtersCountText).apply {
                visibility = View.VISIBLE
                // A count of 0 or 1 picks the singular label, 2 or more the plural one, each
                // formatted with the count.
                text = getString(if (count <= 1) R.string.filters_podcast_label else R.string.filters_podcasts_label, count)
            }
        }
        // The result is replaced on every change, so leaving at any point returns the latest
        // filters.
        setResult(RESULT_OK, Intent().putExtra("extra_filters", gson.toJson(filters)))
    }

    private fun resetFilters() {
        fragment.emitRefresh()
    }

    companion object {

        fun createIntent(context: Context, gson: Gson, filters: List<Filter>, query: String, openFromSearch: Boolean = false) =
                Intent(context, PodcastFiltersActivity::class.java).apply {
                    putExtra("extra_filters", gson.toJson(filters))
                    putExtra("extra_query", query)
                    putExtra("extra_open_from_search", openFromSearch)
                }

        /**
         * Reads the JSON written by onFiltersChanged; the extra must be present, as the !! throws
         * otherwise.
         */
        fun parseFilters(gson: Gson, data: Intent) =
                gson.fromJson<List<Filter>>(data.getStringExtra("extra_filters")!!, object : TypeToken<List<Filter>>() {}.type)
    }
}
