/*
 * Sends the user from the hosting activity to the splash or login screen, building each intent
 * from the application context.
 */
package account

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity

class AccountNavigator(private val activity: ABaseActivity) {

    fun openSplash() {
        val intent = SplashActivity.createIntent(activity.applicationContext)
        activity.startActivity(intent)
        // Finishing drops the current screen, so going back does not return to it.
        activity.finish()
    }

    fun openLogin() {
        val intent = LoginHPActivity.createIntent(activity.applicationContext)
        activity.startActivity(intent)
    }
}
