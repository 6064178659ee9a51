/*
 * Opens a PelsaVikFragment for the sku given to createIntent, with a fixed compatible printers
 * title. It reuses the yield detail layout and its container, and it sets up no bottom navigation.
 */
package com.fenbenor.presentation.scenes.supplies.yield.detail.pelsaVik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import pelsavik.PelsaVikFragment

class PelsaVikActivity : ABaseActivity() {

    /**
     * Read once from the extras on first use, inside openPelsaVikFragment.
     */
    private val skuReader: String? by lazy {
        intent?.extras?.getString(EXTRA_SKU)
    }

    companion object {

        private const val EXTRA_SKU = "extra_sku"

        fun createIntent(context: Context, sku: String): Intent {
            return Intent(context, PelsaVikActivity::class.java).apply {
                putExtra(EXTRA_SKU, sku)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the yield detail layout, so that layout must keep its container id for the
        // fragment below.
        setContentView(R.layout.yield_detail_activity)
        setupToolbar(true)
        setTitle(getString(R.string.page_yield_compatible_printers_title))
        getComponent().inject(this)
        openPelsaVikFragment(savedInstanceState)
    }

    private fun openPelsaVikFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment and the sku is not read again.
        if (savedInstanceState == null) {
            replaceFragment(
                    this,
                    R.id.container,
                    PelsaVikFragment.factory.newInstance(
                            sku = skuReader!!
                    )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
