/*
 * Shows the favorites screen with a toolbar, a FavoritesFragment and a bottom tab bar. The tab bar
 * is wired through the injected TabNavigator together with the injected AnalyticsTracker. The
 * order in onCreate matters: the layout comes first, then the fragment, then injection, and only
 * then the navigation setup that reads the injected fields. onDestroy releases the navigator, and
 * the back action goes through FavoritesRouter.
 */
package com.fenbenor.presentation.scenes.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import extensions.replaceFragment
import app.favorites.FavoritesFragment
import app.favorites.FavoritesRouter
import javax.inject.Inject
import kotlinx.android.synthetic.main.favorites_activity.*
import app.nav.TabNavigator
import app.nav.TabScreen
import app.feedback.AnalyticsTracker

class FavoritesActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    @Inject
    lateinit var router: FavoritesRouter

    override fun onBackPressed() {
        // The default back handling runs first, then the router is asked to open home, with this
        // activity as the context.
        super.onBackPressed()
        router.openHome(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.favorites_activity)
        setupToolbar(true, R.string.my_favorites_label)
        showDefaultFragment(savedInstanceState)
        // Must run before setupNavigation below, which reads the injected fields.
        // showDefaultFragment above uses none of them, so it is fine for it to come earlier.
        getActivityComponent().inject(this)

        // bottomNavigation is the synthetic view from favorites_activity, so it can only be read
        // after setContentView.
        val bottomNavigationView: BottomNavigationView = bottomNavigation
        bottomNavNavigation.setupNavigation(bottomNavigationView, TabScreen.DASHBOARD, trackerHelper, "app/favorites")
    }


    private fun showDefaultFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, FavoritesFragment.newInstance())
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FavoritesActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the setupNavigation call in onCreate and runs on every destroy, configuration
        // changes included.
        bottomNavNavigation.dispose()
    }

}
