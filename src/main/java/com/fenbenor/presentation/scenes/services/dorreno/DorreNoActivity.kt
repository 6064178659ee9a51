/*
 * Hosts one fragment inside the shared bottom-navigation shell with the dashboard tab selected.
 * onCreate sets the layout and toolbar, injects dependencies, adds the fragment on first launch,
 * and then wires the navigation bar with the tracker and an analytics screen path.
 */
package com.fenbenor.presentation.scenes.services.dorreno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import dorreno.DorreNoFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import javax.inject.Inject
import app.nav.TabNavigator
import app.nav.TabScreen
import text.replaceFragment

/**
 * Screen hosting DorreNoFragment under the bottom navigation; start it with createIntent.
 */
class DorreNoActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.care_pack_finder_activity)
        initToolbar(true)
        // Injection must happen before setupNavigation, which reads both lateinit fields; reading
        // them earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        showInitialFragment(savedInstanceState)
        bottomNavNavigation.setupNavigation(findViewById(ResourceIds.bottomNavigation), TabScreen.DASHBOARD, trackerHelper, "app/careFinder")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.carepack_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the existing fragment, so adding it only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, DorreNoFragment.newInstance())
        }
    }


    companion object {
        fun createIntent(context: Context) = Intent(context, DorreNoActivity::class.java)
    }

}
