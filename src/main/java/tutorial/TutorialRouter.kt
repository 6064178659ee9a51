/*
 * Opens the login screen and finishes the hosting activity, so back does not return to the
 * tutorial.
 */
package tutorial

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.login.LoginActivity

class TutorialRouter(private val activity: ABaseActivity) {

    fun launchLogin() {
        activity.startActivity(LoginActivity.createIntent(activity.applicationContext))
        activity.finish()
    }
}
