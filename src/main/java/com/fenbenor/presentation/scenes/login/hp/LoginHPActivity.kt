/*
 * Hosts the second login screen. It uses its own layout and places the LoginFragment from the
 * app.login package into the container on a fresh start, and createIntent opens it without extras.
 */
package com.fenbenor.presentation.scenes.login.hp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import app.login.LoginFragment
import text.replaceFragment

class LoginHPActivity : ABaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, LoginHPActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_hp_activity)
        showLoginHpFragment(savedInstanceState)
    }

    private fun showLoginHpFragment(savedInstanceState: Bundle?) {
        // Only runs on first creation, so a restored fragment is not replaced by a new one.
        if (savedInstanceState == null) {
            val loginFragment = LoginFragment.create()
            replaceFragment(R.id.container, loginFragment)
        }
    }

}
