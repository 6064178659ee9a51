/*
 * Turns heading-screen actions into activity launches from the held Context, logging
 * hp_screen_click analytics events through the tracker for headings and products. openHeading
 * chooses between an external URL and an in-app screen, openProducts returns to the home products
 * tab, and openServices forwards its arguments to the services screen.
 */
package app.headings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.nav.TabScreen
import app.text.openUrl
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.services.ServicesActivity

class HeadingNavigator(private val context: Context, private val trackerHelper: AnalyticsTracker) {

    fun openHeading(url: String, name: String, isExternal: Boolean, section: String?) {
        // The event is logged only when section is non-null; a section of "offers" gives hp_value
        // "app/headings_offers".
        section?.let { trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/headings_${section}") }, "hp_screen_click") }
        // External headings open the URL directly; all others open TorvoToActivity with the
        // url and name.
        if (isExternal) openUrl(context, url)
        else {
            val headingActivityIntent = TorvoToActivity.newIntent(context, url, name)
            context.startActivitySafely(headingActivityIntent)
        }
    }

    fun openProducts(activity: Activity?) {
        trackerHelper.logEventWithBundle(Bundle().apply { putString("hp_value", "app/headings_products") }, "hp_screen_click")
        // CLEAR_TOP makes Android drop the activities above an existing HomeActivity in the task
        // instead of stacking a new one.
        val homeActivityIntent = HomeActivity.createIntent(context, TabScreen.PRODUCTS).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivitySafely(homeActivityIntent)
        // The calling activity is finished after the launch; a null activity leaves nothing to
        // finish.
        activity?.finish()
    }

    fun openServices(headerUrl: String, headerLink: String, isExternal: Boolean, servicesOid: String, warrantyUrl: String, daasOid: String) {
        val servicesActivityIntent = ServicesActivity.createIntent(context, headerUrl, headerLink, isExternal, servicesOid, warrantyUrl, daasOid)
        context.startActivitySafely(servicesActivityIntent)
    }
}
