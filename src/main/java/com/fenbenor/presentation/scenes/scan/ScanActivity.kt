/*
 * Hosts the scan screen: createIntent stores a care-pack flag, onCreate sets up the layout and
 * toolbar, and on first creation it puts a ScanFragment built from that flag into the container.
 */
package com.fenbenor.presentation.scenes.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import scan.ScanFragment

class ScanActivity : ABaseActivity() {
    /**
     * Read once, on first access; a missing extras bundle or a missing key gives false.
     */
    private val fromCarePack: Boolean by lazy {
        intent?.extras?.getBoolean(EXTRA_FROM_CARE_PACK) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_activity)
        setupToolbar(true)
        addInitialFragment(savedInstanceState)
    }

    /**
     * Adds initial fragment when actitivy is created for the first time
     */
    private fun addInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the framework restores the fragment already in the container, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, ScanFragment.newInstance(fromCarePack))
        }
    }

    companion object {
        private const val EXTRA_FROM_CARE_PACK = "extra_from_care_pack"

        /**
         * Creates an intent that launches the ScanActivity
         */
        fun createIntent(context: Context, fromCarePack: Boolean): Intent {
            return Intent(context, ScanActivity::class.java).putExtra(EXTRA_FROM_CARE_PACK, fromCarePack)
        }
    }

}
