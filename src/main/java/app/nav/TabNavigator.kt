/*
 * Contract for wiring a bottom navigation view to tab switching and analytics; dispose does
 * nothing unless overridden.
 */
package app.nav

import app.feedback.AnalyticsTracker
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView

interface TabNavigator {

    fun dispose() { }

    fun setupNavigation(
        navigationView: BottomNavigationView,
        screen: TabScreen,
        trackerHelper: AnalyticsTracker,
        activityScreenName: String
    )
}
