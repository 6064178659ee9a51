/*
 * Shows the settings fragment under a toolbar with a close icon, and plays a slide-down animation
 * when the user backs out.
 */
package com.fenbenor.presentation.scenes.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.settings2.SettingsFragment
import text.replaceFragment
import text.setActionBarTitle

class SettingsActivity : ABaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        setupToolbar(true, R.string.settings_label)
        setActionBarTitle(R.drawable.ic_action_close)
        showSettingsFragment(savedInstanceState)
    }


    private fun showSettingsFragment(savedInstanceState: Bundle?) {
        // Only on first launch; after recreation the fragment manager already holds the restored
        // fragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, SettingsFragment.newInstance())
        }
    }

    /**
     * overridePendingTransition applies to the transition just started, so it runs after
     * super.onBackPressed, which by default finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }
}
