/*
 * Opens each destination from the home screen. All but one method first log an "hp_menu_click"
 * event that carries the clicked item and the home screen name, then start the activity.
 * navigateToQualification starts its activity with no event. Sign-out also finishes the current
 * activity.
 */
package app.home

import android.os.Bundle
import app.feedback.AnalyticsTracker
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.contact.ContactSupportActivity
import com.fenbenor.presentation.scenes.dashboard.privacy.PrivacyActivity
import com.fenbenor.presentation.scenes.downloadedfiles.DownloadedFilesActivity
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.fenbenor.presentation.scenes.podcasts.PodcastsActivity
import com.fenbenor.presentation.scenes.qualification.QualificationActivity
import com.fenbenor.presentation.scenes.settings.SettingsActivity

class HomeRouter(
    private val activity: ABaseActivity,
    private val trackerHelper: AnalyticsTracker,
) {
    fun navigateToPodcasts() {
        trackMenuClick("app/menu_podcasts")
        activity.startActivity(PodcastsActivity.createIntent(activity))
    }

    fun navigateToSettings() {
        trackMenuClick("app/menu_settings")
        activity.startActivity(SettingsActivity.createIntent(activity))
    }

    fun navigateToContactSupport() {
        trackMenuClick("app/menu_contact_support")
        activity.startActivity(ContactSupportActivity.newIntent(activity))
    }

    fun navigateToPrivacy() {
        trackMenuClick("app/menu_privacy")
        activity.startActivity(PrivacyActivity.createIntent(activity))
    }

    fun navigateToSignUp() {
        trackMenuClick("app/menu_signup")
        // Built from the application context rather than the activity.
        activity.startActivity(LoginHPActivity.createIntent(activity.applicationContext))
    }

    fun navigateToSignOut() {
        trackMenuClick("app/menu_signout")
        activity.startActivity(LoginActivity.createIntent(activity))
        // Finishing removes home from the back stack, so Back from login does not return here.
        activity.finish()
    }

    fun navigateToFavorites() {
        trackMenuClick("app/menu_favorites")
        activity.startActivity(FavoritesActivity.createIntent(activity))
    }

    fun navigateToDownloads() {
        trackMenuClick("app/menu_downloads")
        activity.startActivity(DownloadedFilesActivity.createIntent(activity))
    }

    /**
     * Bundles the item value with a fixed screen name under one event name, so all menu clicks
     * share a single event.
     */
    fun trackMenuClick(value: String) {
        val bundle = Bundle().apply {
            putString("hp_value", value)
            putString("hp_screen", "app/homepage")
        }
        trackerHelper.logEventWithBundle(bundle, "hp_menu_click")
    }

    fun navigateToQualification() {
        activity.startActivity(QualificationActivity.createIntent(activity.applicationContext))
    }
}
