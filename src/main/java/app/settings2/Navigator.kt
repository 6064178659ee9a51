/*
 * Moves the user from settings to other screens: openHome starts the home screen with
 * FLAG_ACTIVITY_CLEAR_TOP, while openSplash starts the splash screen and then finishes the hosting
 * activity.
 */
package app.settings2

import android.content.Intent
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity

class SettingsRouter(private val activity: ABaseActivity) {
    fun openHome() {
        activity.startActivity(HomeActivity.createIntent(activity.applicationContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    fun openSplash() {
        activity.startActivity(SplashActivity.createIntent(activity.applicationContext))
        activity.finish()
    }
}
