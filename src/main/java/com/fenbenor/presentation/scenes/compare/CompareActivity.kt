/*
 * Hosts a comparison screen for two products, each given by a product id and a category id passed
 * as intent extras. The companion's newIntent writes the four extras under the same keys the lazy
 * properties read back, so the two sides must stay in step. onCreate inflates the layout, injects
 * the tracker and navigator, builds the fragment on a first launch and wires the bottom navigation
 * to the dashboard tab. onDestroy disposes of that navigator.
 */
package com.fenbenor.presentation.scenes.compare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import compare2.CompareFragment
import app.feedback.AnalyticsTracker
import javax.inject.Inject
import kotlinx.android.synthetic.main.compare_activity.*
import app.nav.TabNavigator
import app.nav.TabScreen
import text.replaceFragment

class CompareActivity : ABaseActivity() {
    /**
     * Each id is looked up once, on first access; a missing intent, missing extras or an absent
     * key all yield null.
     */
    private val productIdFirst by lazy { intent?.extras?.getString(EXTRA_PRODUCT_ID_FIRST) }
    private val categoryIdFirst by lazy { intent?.extras?.getString(EXTRA_CATEGORY_ID_FIRST) }
    private val productIdSecond by lazy { intent?.extras?.getString(EXTRA_PRODUCT_ID_SECOND) }
    private val categoryIdSecond by lazy { intent?.extras?.getString(EXTRA_CATEGORY_ID_SECOND) }

    /**
     * Both lateinit fields are filled by the inject call in onCreate, and reading either before
     * that throws.
     */
    @Inject lateinit var trackerHelper: AnalyticsTracker
    @Inject lateinit var bottomNavNavigation: TabNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.compare_activity)
        setupToolbar(true)

        activityComponent().inject(this)

        showCompareFragment(savedInstanceState)

        bottomNavNavigation.setupNavigation(bottomNavigation, TabScreen.DASHBOARD, trackerHelper, "app/compare")
    }

    private fun showCompareFragment(savedInstanceState: Bundle?) {
        // On recreation the saved state is non-null, so nothing is added here and the fragment the
        // platform restores stays in place.
        if (savedInstanceState == null) {
            // Copied into locals because delegated properties cannot be smart-cast, and the null
            // check below must narrow them to String.
            val productIdFirst = productIdFirst
            val categoryIdFirst = categoryIdFirst
            val productIdSecond = productIdSecond
            val categoryIdSecond = categoryIdSecond
            if (productIdFirst != null && categoryIdFirst != null && productIdSecond != null && categoryIdSecond != null) {
                replaceFragment(this, R.id.container, CompareFragment.newInstance(productIdFirst, categoryIdFirst, productIdSecond, categoryIdSecond))
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    companion object CompareIntentFactory {
        private val EXTRA_PRODUCT_ID_FIRST = "extra_product_id_first"
        private val EXTRA_CATEGORY_ID_FIRST = "extra_category_id_first"
        private val EXTRA_PRODUCT_ID_SECOND = "extra_product_id_second"
        private val EXTRA_CATEGORY_ID_SECOND = "extra_category_id_second"

        fun newIntent(context: Context, productIdFirst: String, categoryIdFirst: String, productIdSecond: String, categoryIdSecond: String) = Intent(context, CompareActivity::class.java).also {
            it.putExtra(EXTRA_PRODUCT_ID_FIRST, productIdFirst)
            it.putExtra(EXTRA_CATEGORY_ID_FIRST, categoryIdFirst)
            it.putExtra(EXTRA_PRODUCT_ID_SECOND, productIdSecond)
            it.putExtra(EXTRA_CATEGORY_ID_SECOND, categoryIdSecond)
        }
    }
}
