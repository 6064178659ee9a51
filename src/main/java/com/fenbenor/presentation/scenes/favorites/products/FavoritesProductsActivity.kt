/*
 * Shows favorite products in a FavoritesProductsFragment under a toolbar, with a bottom tab bar
 * wired by the injected TabNavigator and AnalyticsTracker. onCreate sets the layout, adds the
 * fragment on a fresh start, injects, and then sets up the navigation. onDestroy disposes the
 * navigator. Back finishes the activity directly.
 */
package com.fenbenor.presentation.scenes.favorites.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import extensions.replaceFragment
import favorites.FavoritesProductsFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.favorites_products_activity.*
import app.nav.TabNavigator
import app.nav.TabScreen
import app.feedback.AnalyticsTracker

class FavoritesProductsActivity : ABaseActivity() {
    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.favorites_products_activity)
        setupToolbar(true, R.string.my_favorites_label)
        showDefaultFragment(savedInstanceState)
        // Injection has to come before the navigator and tracker are used just below.
        getActivityComponent().inject(this)

        // The synthetic bottomNavigation view comes from favorites_products_activity and exists
        // only once setContentView has run.
        val bottomNavigationView: BottomNavigationView = bottomNavigation
        bottomNavNavigation.setupNavigation(bottomNavigationView, TabScreen.DASHBOARD, trackerHelper, "app/favorites")
    }

    private fun showDefaultFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, FavoritesProductsFragment.newInstance())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so default handling such as popping a fragment back
        // stack is skipped, and back always closes this screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the setupNavigation made in onCreate whenever the activity is destroyed.
        bottomNavNavigation.dispose()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(
            context,
            FavoritesProductsActivity::class.java
        )
    }
}
