/*
 * Forwards to the home screen on the account tab, passing true, then finishes at once so this
 * screen does not stay in the back stack.
 */
package com.fenbenor.presentation.scenes.account

import android.os.Bundle
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import app.nav.TabScreen

class AccountDeepLinkActivity : ABaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deeplink_activity)
        startActivity(HomeActivity.factory.createIntent(this, TabScreen.ACCOUNT, true))
        finish()
    }

}
