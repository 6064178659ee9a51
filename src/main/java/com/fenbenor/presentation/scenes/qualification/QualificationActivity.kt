/*
 * Hosts QualificationFragment in the container of its own layout; createIntent builds a plain
 * launch intent with no extras.
 */
package com.fenbenor.presentation.scenes.qualification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import qualification.QualificationFragment

class QualificationActivity : ABaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qualification_activity)

        showInitialFragment(savedInstanceState)
    }

    private fun showInitialFragment(savedInstanceState: Bundle?) {
        // Only on first creation; after recreation the framework restores the fragment already in
        // the container, so replacing it again is skipped.
        if (savedInstanceState == null) {
            replaceFragment(
                R.id.container,
                QualificationFragment.newInstance()
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, QualificationActivity::class.java)
        }
    }

}
