/*
 * Navigates away from the login screen. Each method starts the target activity, then finishes the
 * current one so it does not stay on the back stack.
 */
package login

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity

class LoginRouter(private val activity: ABaseActivity) {

    fun openLogin() {
        activity.startActivity(LoginHPActivity.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun openHome() {
        activity.startActivity(HomeActivity.createIntent(activity.applicationContext, openApp = true))
        activity.finish()
    }
}
