/*
 * Shows the contact support screen under a toolbar titled with the contact support label, adding
 * its fragment only on a first launch. newIntent builds the plain intent that opens it, with no
 * extras.
 */
package com.fenbenor.presentation.scenes.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import contactsupport.ContactSupportFragment
import text.replaceFragment

class ContactSupportActivity : ABaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.contact_support_activity)
        setupToolbar(true, getString(R.string.contact_support_label))

        showContactFragment(savedInstanceState)
    }
    private fun showContactFragment(savedInstanceState: Bundle?) {
        // Skipped on recreation so the fragment restored from saved state is not replaced.
        if (savedInstanceState == null) {
            replaceFragment(this, R.id.container, ContactSupportFragment.create())
        }
    }

    companion object ContactIntentFactory {
        fun newIntent(context: Context) = Intent(context, ContactSupportActivity::class.java)
    }
}
