/*
 * Routes dashboard taps to other screens and logs an analytics event before most of them. Each
 * event is an "hp_screen_click" whose "hp_value" names the destination. Headings open either an
 * external URL or an in-app detail screen. The home route switches the bottom navigation tab on
 * the given activity instead of starting a new screen. The chat route logs nothing.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import app.feedback.AnalyticsTracker
import app.ids.ResourceIds
import app.nav.TabScreen
import app.text.openUrl
import app.text.startActivitySafely
import com.fenbenor.presentation.scenes.chatbot.ChatBotActivity
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.services.ServicesActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView

/**
 * The context is used both to open URLs and to start activities through the safe-start extension.
 */
class DashboardNavigator(private val context: Context,
                         private val trackerHelper: AnalyticsTracker) {
    fun openHeading(url: String,
                    name: String,
                    isExternal: Boolean,
                    section: String?) {

        // The click is logged only when a section is given; for example, section "promo" logs
        // "app/headings_promo". A null section still navigates, but without tracking.
        section?.let {
            val bundle = Bundle().apply {
                putString("hp_value", "app/headings_$section")
            }
            trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        }

        // External headings leave the app through the URL opener. Internal ones open the detail
        // screen with the URL and the display name.
        if (isExternal) {
            context.openUrl(url)
        } else {
            context.startActivitySafely(TorvoToActivity.newIntent(context, url, name))
        }
    }

    /**
     * This needs the live HomeActivity because the tab bar is looked up in that activity's own
     * view tree.
     */
    fun openHome(activity: HomeActivity) {
        val bundle = Bundle().apply {
            putString("hp_value", "app/homepage_products")
        }
        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")

        // Selecting the PRODUCTS action id switches tabs within the current screen; no new
        // activity is started.
        activity.findViewById<BottomNavigationView>(ResourceIds.bottomNavigation)
                .selectItem(TabScreen.PRODUCTS.actionId)
    }

    fun openServices(
            headerUrl: String,
            headerLink: String,
            isExternal: Boolean,
            servicesOid: String,
            warrantyUrl: String,
            daasOid: String) {
        val bundle = Bundle().apply {
            putString("hp_value", "app/homepage_serviceslanding")
        }
        trackerHelper.logEventWithBundle(bundle, "hp_screen_click")
        // Every argument is passed through unchanged to the services screen's intent factory.
        context.startActivitySafely(ServicesActivity.createIntent(context, headerUrl, headerLink, isExternal, servicesOid, warrantyUrl, daasOid))
    }


    /**
     * Unlike the other routes, this one logs no analytics event.
     */
    fun openChatBot() {
        context.startActivitySafely(ChatBotActivity.createIntent(context))
    }
}
