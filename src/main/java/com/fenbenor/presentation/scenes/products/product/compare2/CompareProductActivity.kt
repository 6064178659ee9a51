/*
 * Shows a comparison of two products, each named by a product id and a category id that arrive as
 * intent extras built by createIntent. onCreate sets the layout and toolbar and injects its
 * dependencies. It then hands the four ids to CompareProductFragment in the container, or finishes
 * if any id is missing. Last, it wires the bottom navigation on the products tab with the injected
 * tracker, which also logs a screen view on every resume, and onDestroy disposes that navigator.
 */
package com.fenbenor.presentation.scenes.products.product.compare2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ids.ResourceIds
import app.nav.TabNavigator
import app.nav.TabScreen
import app.text.replaceFragment
import app.feedback.AnalyticsTracker as TrackerHelper
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import compare.CompareProductFragment
import javax.inject.Inject

class CompareProductActivity : ABaseActivity() {

    /**
     * Read lazily from the launching intent; null when the intent or the extra is absent, which
     * showInitialScreen treats as a reason to close.
     */
    private val productIdFirst by lazy {
        intent?.extras?.getString(Companion.EXTRA_PRODUCT_ID_FIRST)
    }
    private val categoryIdFirst by lazy {
        intent?.extras?.getString(Companion.EXTRA_CATEGORY_ID_FIRST)
    }
    private val productIdSecond by lazy {
        intent?.extras?.getString(Companion.EXTRA_PRODUCT_ID_SECOND)
    }
    private val categoryIdSecond by lazy {
        intent?.extras?.getString(Companion.EXTRA_CATEGORY_ID_SECOND)
    }

    @Inject
    lateinit var trackerHelper: TrackerHelper
    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    private fun showInitialScreen(savedInstanceState: Bundle?) {
        // On recreation the framework restores the fragment already in the container, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            // Delegated properties cannot be smart cast, so after this null check the values are
            // still passed with !!.
            if (productIdFirst != null && categoryIdFirst != null && productIdSecond != null && categoryIdSecond != null) {
                replaceFragment(
                    R.id.container,
                    CompareProductFragment.newInstance(
                        productIdFirst!!,
                        categoryIdFirst!!,
                        productIdSecond!!,
                        categoryIdSecond!!
                    )
                )
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compare_activity)

        setupToolbar(true, R.string.compare_products_title)
        // Must run before setupNavigation below, which reads both lateinit fields; reading them
        // earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)

        showInitialScreen(savedInstanceState)

        bottomNavNavigation.setupNavigation(
            findViewById<BottomNavigationView>(ResourceIds.bottomNavigation),
            TabScreen.PRODUCTS,
            trackerHelper,
            "app/compare"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    override fun onResume() {
        trackerHelper.logEventWithParams(
            "screen_view",
            mapOf(
                "screen_name" to "CompareProductScreen",
                "screen_class" to "CompareProductActivity"
            )
        )
        super.onResume()
    }

    companion object {
        private const val EXTRA_PRODUCT_ID_FIRST = "extra_product_id_first"
        private const val EXTRA_CATEGORY_ID_FIRST = "extra_category_id_first"
        private const val EXTRA_PRODUCT_ID_SECOND = "extra_product_id_second"
        private const val EXTRA_CATEGORY_ID_SECOND = "extra_category_id_second"

        /**
         * Builds the launch intent with the private extra keys; its non-null parameters match the
         * four checks in showInitialScreen.
         */
        fun createIntent(
            context: Context,
            productIdFirst: String,
            categoryIdFirst: String,
            productIdSecond: String,
            categoryIdSecond: String
        ) = Intent(context, CompareProductActivity::class.java)
            .putExtra(EXTRA_PRODUCT_ID_FIRST, productIdFirst)
            .putExtra(EXTRA_CATEGORY_ID_FIRST, categoryIdFirst)
            .putExtra(EXTRA_PRODUCT_ID_SECOND, productIdSecond)
            .putExtra(EXTRA_CATEGORY_ID_SECOND, categoryIdSecond)
    }
}
