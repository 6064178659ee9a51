/*
 * Base for bottom-tab navigators: it marks the current tab on the view, then routes each tab tap
 * to one of four abstract navigate methods, logging an analytics event first when the tap selects
 * the tab. Subclasses decide what navigating means. The mapping from menu id to tab comes from
 * each TabScreen's actionId.
 */
package app.nav

import android.os.Bundle
import app.feedback.AnalyticsTracker
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView

abstract class BaseTabNavigator(): TabNavigator {
    private fun trackTabClick(
        trackerHelper: AnalyticsTracker,
        value: String,
        screen: String,
        isSelected: Boolean
    ) {
        // Deselect callbacks log nothing, but the listener below still navigates for them.
        if (isSelected) {
            trackerHelper.logEventWithBundle(
                    Bundle().apply {
                    putString("hp_value", value)
                    putString("hp_screen", screen)
                },
                    "hp_tabbar_click"
            )
        }
    }

    abstract fun navigateToDashboard()
    abstract fun navigateToChallenges()
    abstract fun navigateToAccount()
    abstract fun navigateToProducts()

    override fun setupNavigation(
        navigationView: BottomNavigationView,
        screen: TabScreen,
        trackerHelper: AnalyticsTracker,
        activityScreenName: String
    ) {
        // Marks the tab for the current screen before listening for taps.
        navigationView.selectItem(screen.actionId)

        // Ids that match no TabScreen fall through the when, which has no else branch, so they
        // neither log nor navigate.
        navigationView.onNavigationItemSelectedListener = { menuItemId, isSelected ->
            when (menuItemId) {
                TabScreen.DASHBOARD.actionId -> {
                    trackTabClick(trackerHelper, "app/home", activityScreenName, isSelected)
                    navigateToDashboard()
                }
                TabScreen.PRODUCTS.actionId -> {
                    trackTabClick(trackerHelper, "app/products", activityScreenName, isSelected)
                    navigateToProducts()
                }
                TabScreen.ACCOUNT.actionId -> {
                    trackTabClick(trackerHelper, "app/account", activityScreenName, isSelected)
                    navigateToAccount()
                }
                TabScreen.CHALLENGES.actionId -> {
                    trackTabClick(trackerHelper, "app/challenges", activityScreenName, isSelected)
                    navigateToChallenges()
                }
            }
        }
    }
}
