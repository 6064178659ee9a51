/*
 * Entry screen that switches to the app theme, shows the splash fragment on first launch and
 * slides down when closed with back.
 */
package com.fenbenor.presentation.scenes.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import splash.SplashFragment
import text.replaceFragment

class SplashActivity : ABaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so the layout is inflated with AppTheme
        // rather than the theme the activity was started with.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        showSplashFragment(savedInstanceState)
    }

    private fun showSplashFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, SplashFragment.newInstance())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_down_info)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }
}
