/*
 * Shows the supplies list and a latest-updates section in two containers under the
 * bottom-navigation shell, and adds its own analytics event when the navigation bar is clicked.
 * Both fragments are added only on first launch. The navigation bar is set up after injection and
 * released in onDestroy.
 */
package com.fenbenor.presentation.scenes.supplies

import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.supplies.latestUpdate.LatestUpdateFragment
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import javax.inject.Inject
import app.nav.TabNavigator
import app.nav.TabScreen
import supplies.SuppliesFragment
import text.replaceFragment

class SuppliesActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    /**
     * Logs a navbar click with value app/search and screen app/supplies before the base handling.
     * The tracker is injected in onCreate, so this must not run earlier.
     */
    override fun trackNavbarClick() {
        trackerHelper.logEventWithBundle(Bundle().apply {
            putString(PARAM_VALUE, "app/search")
            putString(PARAM_SCREEN, "app/supplies")
        }, EVENT_NAVBAR_CLICK)
        super.trackNavbarClick()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplies_activity)
        setupToolbar(true, R.string.supplies_page_title)
        showSuppliesFragment(savedInstanceState)
        activityComponent().inject(this)
        bottomNavNavigation.setupNavigation(findViewById(ResourceIds.bottomNavigation), TabScreen.DASHBOARD, trackerHelper, "app/supplies")
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun showSuppliesFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Each fragment goes into its own container, so the second replace does not remove the
            // first.
            replaceFragment(R.id.container, SuppliesFragment.newInstance())
            replaceFragment(R.id.latestUpdatesContainer, LatestUpdateFragment())
        }
    }

    companion object {
        private const val PARAM_VALUE = "hp_value"
        private const val PARAM_SCREEN = "hp_screen"
        private const val EVENT_NAVBAR_CLICK = "hp_navbar_click"
    }
}
