/*
 * Opens Home on the challenges tab through HomeActivity's factory intent, then finishes itself at
 * once.
 */
package com.fenbenor.presentation.scenes.challenges

import android.os.Bundle
import com.hp.salescentral.R
import app.nav.TabScreen
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity

class ChallengesDeepLinkActivity : ABaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deeplink_activity)
        startActivity(HomeActivity.factory.createIntent(this, TabScreen.CHALLENGES, true))
        // Calling finish right after startActivity means going back from Home does not land on
        // this screen.
        finish()
    }
}
