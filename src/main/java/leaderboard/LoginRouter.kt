/*
 * Opens the login screen from the wrapped activity, using an intent built from the application
 * context.
 */
package leaderboard

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity

class LoginRouter(
        private val activity: ABaseActivity
) {
    fun openLogin() {
        activity.startActivity(LoginHPActivity.createIntent(activity.applicationContext))

    }
}
