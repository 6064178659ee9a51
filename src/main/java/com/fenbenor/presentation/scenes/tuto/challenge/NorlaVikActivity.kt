/*
 * Shows one screen that hosts a NorlaVikFragment. Callers start it with the intent from
 * createIntent, and onCreate then sets the layout and hands the first fragment to
 * FragmentNavigation, which puts it into R.id.container.
 */
package com.fenbenor.presentation.scenes.tuto.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import navigation.FragmentNavigation
import norlavik.NorlaVikFragment

class NorlaVikActivity : ABaseActivity() {

    companion object {

        /**
         * The intent carries no extras, so a context is all a caller needs.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NorlaVikActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the fragment is placed, because R.id.container is defined by this
        // layout.
        setContentView(R.layout.tuto_challenge_activity)
        showInitialFragment(savedInstanceState)
    }


    // Only add the fragment on first creation; after a restore it is already there.
    private fun showInitialFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            FragmentNavigation.replaceFragment(this, R.id.container, NorlaVikFragment.create())
        }
    }
}
