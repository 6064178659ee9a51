/*
 * Shows a YieldFragment in this activity's container under a toolbar. createIntent adds no extras,
 * and this screen has no bottom navigation.
 */
package com.fenbenor.presentation.scenes.supplies.yield

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.text.replaceFragment
import app.yields.YieldFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity

class YieldActivity : ABaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, YieldActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yield_activity)
        setupToolbar(true)
        openYieldFragment(savedInstanceState)
    }

    private fun openYieldFragment(savedInstanceState: Bundle?) {
        // When restoring, the fragment manager brings back the earlier YieldFragment, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            replaceFragment(
                    this,
                    R.id.container,
                    YieldFragment.newInstance()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
