/*
 * Hosts the headings list with a titled toolbar, the main toolbar menu and bottom navigation on
 * the dashboard tab. onCreate adds the fragment on a first launch, then injects the tracker and
 * navigator that setupNavigation needs. onDestroy disposes of the navigator.
 */
package com.fenbenor.presentation.scenes.dashboard.headings

import android.os.Bundle
import android.view.Menu
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.feedback.AnalyticsTracker
import app.headings.HeadingsFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.headings_activity.*
import app.nav.TabNavigator
import app.nav.TabScreen
import text.replaceFragment

class HeadingsActivity : ABaseActivity() {
    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.headings_activity)
        setupToolbar(true, R.string.headings_label)

        showHeadingsFragment(savedInstanceState)
        // Must run before setupNavigation below, since reading an uninjected lateinit field
        // throws.
        activityComponent().inject(this)

        bottomNavNavigation.setupNavigation(bottomNavigation, TabScreen.DASHBOARD, trackerHelper, "app/headings")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the main toolbar items to the menu, then takes the return value from the
        // superclass.
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun showHeadingsFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, HeadingsFragment.create())
        }
    }

    companion object HeadingsFactory
}
