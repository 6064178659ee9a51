/*
 * Shows a heading's detail page, taking the heading's URL and name from intent extras that
 * newIntent writes under the same keys. The name becomes the toolbar title, and on a first launch
 * both values go to the fragment; if either is missing, the activity finishes. Injection comes
 * after the fragment step and before the bottom navigation setup, which uses the injected tracker
 * and navigator and is disposed in onDestroy.
 */
package com.fenbenor.presentation.scenes.dashboard.headings.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.feedback.AnalyticsTracker
import app.torvoto.TorvoToFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.heading_detail_activity.*
import app.nav.TabNavigator
import app.nav.TabScreen
import text.replaceFragment

class TorvoToActivity : ABaseActivity() {
    /**
     * Resolved once on first access; null when the intent, its extras or the key is absent.
     */
    private val headingUrl by lazy { intent?.extras?.getString(EXTRA_URL) }
    private val headingName by lazy { intent?.extras?.getString(EXTRA_NAME) }

    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.heading_detail_activity)
        // Reading headingName here triggers its lazy lookup, and the same value is later checked
        // in showTorvoToFragment.
        setupToolbar(true, headingName)

        showTorvoToFragment(savedInstanceState)

        activityComponent().inject(this)

        bottomNavNavigation.setupNavigation(bottomNavigation, TabScreen.DASHBOARD, trackerHelper, "app/headings")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun showTorvoToFragment(savedInstanceState: Bundle?) {
        // Nothing is created on recreation, leaving the restored fragment in place.
        if (savedInstanceState == null) {
            // Local copies let the null check smart-cast the delegated properties to String.
            val headingUrl = headingUrl
            val headingName = headingName
            if (headingUrl != null && headingName != null) {
                replaceFragment(this, R.id.container, TorvoToFragment.newInstance(headingUrl, headingName))
            } else {
                finish()
            }
        }
    }

    companion object TorvoToIntentFactory {
        private val EXTRA_URL = "extra_url"
        private val EXTRA_NAME = "extra_name"

        /**
         * The extras keys here must match those read by headingUrl and headingName.
         */
        fun newIntent(context: Context, url: String, name: String) = Intent(context, TorvoToActivity::class.java).also {
            it.putExtra(EXTRA_URL, url)
            it.putExtra(EXTRA_NAME, name)
        }
    }
}
