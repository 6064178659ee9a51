/*
 * Each method starts its target screen from the application context and then finishes the host
 * activity, so going back does not return to the splash. Home also adds CLEAR_TOP, which clears
 * activities above an existing Home in the task.
 */
package splash

import android.content.Intent
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.tuto.TutoActivity

class SplashRouter(private val activity: ABaseActivity) {


    fun openTuto() {
        activity.startActivity(TutoActivity.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun openLogin() {
        activity.startActivity(LoginActivity.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun openHome() {
        activity.startActivity(HomeActivity.createIntent(activity.applicationContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }

}
