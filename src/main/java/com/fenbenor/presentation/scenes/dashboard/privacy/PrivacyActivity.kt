/*
 * Hosts the legal screen. onCreate inflates privacy_activity, shows a toolbar titled with
 * legal_label and, on a fresh start only, puts a PrivacyFragment into R.id.container. Callers
 * build the launch Intent with createIntent.
 */
package com.fenbenor.presentation.scenes.dashboard.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import extensions.replaceFragment
import app.privacy.PrivacyFragment

class PrivacyActivity : ABaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_activity)
        setupToolbar(true, R.string.legal_label)
        showDefaultFragment(savedInstanceState)
    }

    private fun showDefaultFragment(savedInstanceState: Bundle?) {
        // On recreation the framework restores the fragment already in the container, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, PrivacyFragment.create())
        }
    }

    companion object
    {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacyActivity::class.java)
        }
    }
}
