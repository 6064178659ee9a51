/*
 * Shows the TutorialFragment in its own layout's container. It calls no toolbar setup, and
 * createIntent adds no extras.
 */
package com.fenbenor.presentation.scenes.tuto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.text.replaceFragment
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import tutorial.TutorialFragment

class TutoActivity : ABaseActivity() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, TutoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tuto_activity)
        openTutoFragment(savedInstanceState)
    }

    private fun openTutoFragment(savedInstanceState: Bundle?) {
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // one already shown.
        if (savedInstanceState == null) {
            replaceFragment(
                    this,
                    R.id.container,
                    TutorialFragment.create())
        }
    }
}
