/*
 * Leaves the contact support screen, either by opening splash and finishing this activity or by
 * just finishing it.
 */
package contactsupport

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity

class ContactSupportRouter(
    private val activity: ABaseActivity
) {

    fun openSplash() {
        activity.startActivity(SplashActivity.createIntent(activity.applicationContext))
        activity.finish()
    }

    fun close() {
        activity.finish()
    }
}
