/*
 * Leaves the login screen for NorlaVikActivity or for HomeActivity with clear-top flags, then
 * finishes the current activity either way.
 */
package app.login

import app.text.withClearTopFlags
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.tuto.challenge.NorlaVikActivity

class LoginRouter(private val activity: ABaseActivity) {

    fun openNextScreen(showNorlaVik: Boolean) {
        if (showNorlaVik) {
            activity.startActivity(NorlaVikActivity.createIntent(activity.applicationContext))
        } else {
            activity.startActivity(HomeActivity.createIntent(activity.applicationContext, openApp = true).withClearTopFlags())
        }
        // Finishing removes the login screen from the back stack.
        activity.finish()
    }
}
