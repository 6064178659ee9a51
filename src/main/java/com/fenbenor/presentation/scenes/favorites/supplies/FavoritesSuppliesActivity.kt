/*
 * Shows favorite supplies for a list of AssetDocument values. createIntent serializes the list to
 * a JSON string extra. docsProvider reads that extra back lazily, and the string goes unchanged
 * into FavoritesSuppliesFragment on a fresh start. The rest follows the other favorites screens:
 * toolbar, injection, then bottom tab navigation through TabNavigator, and dispose on destroy.
 */
package com.fenbenor.presentation.scenes.favorites.supplies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.hp.salescentral.R
import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import extensions.replaceFragment
import app.pellara.FavoritesSuppliesFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.favorites_products_activity.*
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.nav.TabNavigator
import app.nav.TabScreen
import app.feedback.AnalyticsTracker

class FavoritesSuppliesActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the products layout, which matches the favorites_products_activity synthetic
        // import that supplies bottomNavigation.
        setContentView(R.layout.favorites_products_activity)
        setupToolbar(true, R.string.my_favorites_label)

        showDefaultFragment(savedInstanceState)
        // Must happen before trackerHelper and bottomNavNavigation are read below.
        getActivityComponent().inject(this)

        val bottomNavigationView: BottomNavigationView = bottomNavigation
        bottomNavNavigation.setupNavigation(bottomNavigationView, TabScreen.DASHBOARD, trackerHelper, "app/favorites")
    }

    // JSON-encoded document list passed in by createIntent
    private val docsProvider by lazy { intent?.extras?.getString(EXTRA_DOCS) }

    private fun showDefaultFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // docsProvider is read only here, on a first start. The !! throws if the activity was
            // launched without EXTRA_DOCS, so launching through createIntent is a precondition.
            replaceFragment(
                this,
                R.id.container,
                FavoritesSuppliesFragment.newInstance(docsProvider!!)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    companion object {
        /**
         * Key shared by createIntent, which writes the extra, and docsProvider, which reads it.
         */
        const val EXTRA_DOCS = "extra_docs"
        fun createIntent(context: Context, docs: List<AssetDocument>): Intent = Intent(context, FavoritesSuppliesActivity::class.java).apply {
            // kotlinx.serialization needs AssetDocument to be serializable. An empty list encodes
            // as "[]", which is still non-null and passes the !! check.
            putExtra(EXTRA_DOCS, Json.encodeToString(docs))
        }

    }
}
