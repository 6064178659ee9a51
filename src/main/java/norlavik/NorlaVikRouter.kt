/*
 * Leaves this screen for HomeActivity and closes the hosting activity.
 */
package norlavik

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import app.text.withClearTopFlags

class NorlaVikRouter(private val activity: ABaseActivity) {

    fun navigateToHome() {
        val appContext = activity.applicationContext
        val intent =
            HomeActivity.createIntent(appContext, openApp = true).withClearTopFlags()
        activity.startActivity(intent)
        // Finishing after the start takes this activity off the back stack.
        activity.finish()
    }

}
