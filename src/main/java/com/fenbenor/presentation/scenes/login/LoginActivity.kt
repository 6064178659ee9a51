/*
 * Hosts the login screen: on a fresh start it puts a LoginFragment into the container. Callers
 * open it through the companion's intent factories.
 */
package com.fenbenor.presentation.scenes.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import login.LoginFragment
import text.replaceFragment

class LoginActivity : ABaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, LoginActivity::class.java)

        /**
         * Builds the same intent as createIntent, so either name can be used.
         */
        fun newIntent(context: Context): Intent = createIntent(context)

        /** This companion, under the name some callers reach it by. */
        val intentFactory: Companion get() = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        showLoginFragment(savedInstanceState)
    }

    private fun showLoginFragment(savedInstanceState: Bundle?) {
        // This is skipped on recreation, where the saved state already brings the fragment back.
        if (savedInstanceState == null) {
            val loginFragment = LoginFragment.create()
            replaceFragment(R.id.container, loginFragment)
        }
    }

}
