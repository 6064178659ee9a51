/*
 * Shows a SupplyFragment for one supply category passed in the launch Intent, with the shared
 * bottom navigation bar. createIntent stores the category under a private extra key that the lazy
 * reader reads back. onCreate injects the tracker and navigator before binding the navigation to
 * them, and onDestroy disposes that navigator.
 */
package com.fenbenor.presentation.scenes.supplies.supply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.nav.TabNavigator
import app.nav.TabScreen
import app.productdescription2.SupplyFragment
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class SupplyActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    // Views already looked up, keyed by their id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Read from the extras once, on first access in setupToolbar; null when the extra or the
     * extras bundle is absent.
     */
    private val supplyCategoryReader: String? by lazy {
        intent?.extras?.getString(EXTRA_SUPPLY_CATEGORY)
    }

    companion object {

        private const val EXTRA_SUPPLY_CATEGORY = "extra_supply_category"

        fun createIntent(context: Context, supplyCategory: String): Intent {
            return Intent(context, SupplyActivity::class.java).apply {
                putExtra(EXTRA_SUPPLY_CATEGORY, supplyCategory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supply_activity)
        setupToolbar(true, supplyCategoryReader)
        // Must run before setupNavigation below, which reads both lateinit fields this fills.
        getComponent().inject(this)
        openSupplyFragment(savedInstanceState)

        // The layout must hold a view with this id, or the cast throws.
        val navigation = findCachedView(ResourceIds.bottomNavigation) as BottomNavigationView
        bottomNavNavigation.setupNavigation(
                navigation, TabScreen.DASHBOARD, trackerHelper, "app/supplyActivity"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun openSupplyFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the earlier fragment, so only a fresh start
        // adds one.
        if (savedInstanceState == null) {
            if (supplyCategoryReader != null) {
                replaceFragment(
                        this,
                        R.id.container,
                        SupplyFragment.newInstance(supplyCategoryReader!!)
                )
            } else {
                // With no category there is nothing to show, so the activity closes, though
                // onCreate still binds the navigation.
                finish()
            }
        }
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only found views are cached, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
