/*
 * Shows a YieldDetailFragment for one Yield with the shared bottom navigation bar. createIntent
 * copies the Yield's type, sku and model name into extras, and three lazy readers read them back.
 * onCreate sets a fixed title, injects the tracker and navigator, adds the fragment on a fresh
 * start only, then binds the navigation. onDestroy disposes the navigator.
 */
package com.fenbenor.presentation.scenes.supplies.yield.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.nav.TabNavigator
import app.nav.TabScreen
import app.supplies.YieldDetailFragment
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.domain.model.Yield
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class YieldDetailActivity : ABaseActivity() {

    @Inject
    lateinit var trackerHelper: AnalyticsTracker

    @Inject
    lateinit var bottomNavNavigation: TabNavigator

    // Views already looked up, keyed by their id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Each reader looks up its extra once, on first access, and is null when that extra is
     * missing.
     */
    private val yieldTypeReader: String? by lazy {
        intent?.extras?.getString(EXTRA_YIELD_TYPE)
    }

    private val yieldSkuReader: String? by lazy {
        intent?.extras?.getString(EXTRA_YIELD_SKU)
    }

    private val yieldNameReader: String? by lazy {
        intent?.extras?.getString(EXTRA_YIELD_NAME)
    }

    companion object {

        private const val EXTRA_YIELD_TYPE = "extra_yield_type"
        private const val EXTRA_YIELD_SKU = "extra_yield_sku"
        private const val EXTRA_YIELD_NAME = "extra_yield_name"

        /**
         * Only these three Yield fields travel to the screen, so the fragment is rebuilt from the
         * sku, type and name alone.
         */
        fun createIntent(context: Context, yieldInfo: Yield): Intent {
            return Intent(context, YieldDetailActivity::class.java).apply {
                putExtra(EXTRA_YIELD_TYPE, yieldInfo.type)
                putExtra(EXTRA_YIELD_SKU, yieldInfo.sku)
                putExtra(EXTRA_YIELD_NAME, yieldInfo.modelName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yield_detail_activity)
        setupToolbar(true)
        // Replaces whatever title setupToolbar set, so every yield detail shows the same page
        // title.
        setTitle(getString(R.string.page_yield_page_title))
        // Fills the lateinit tracker and navigator that setupNavigation reads further down.
        getComponent().inject(this)
        openDetailFragment(savedInstanceState)

        // The layout must contain a view with this id, or the cast throws.
        val navigation = findCachedView(ResourceIds.bottomNavigation) as BottomNavigationView
        bottomNavNavigation.setupNavigation(
                navigation, TabScreen.DASHBOARD, trackerHelper, "app/yieldDetailActivity"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomNavNavigation.dispose()
    }

    private fun openDetailFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Type and sku both gate the fragment; if either is absent the activity finishes
            // instead.
            if (yieldTypeReader != null && yieldSkuReader != null) {
                replaceFragment(
                        this,
                        R.id.container,
                        YieldDetailFragment.newInstance(
                                yieldSku = yieldSkuReader!!,
                                yieldType = yieldTypeReader!!,
                                yieldName = yieldNameReader!!
                        )
                )
            } else {
                // onCreate still goes on to bind the bottom navigation after this.
                finish()
            }
        }
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only found views are kept, so an id with no view is searched again each call.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
