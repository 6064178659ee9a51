/*
 * Turns presenter requests into navigation on the held activity: it builds the selector intent,
 * finishes the activity, or opens a URL read from string resources.
 */
package qualification

import android.content.Intent
import app.model.UserType
import app.text.openUrl
import com.hp.salescentral.R
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.qualification.selector.QualificationSelectorActivity

class QualificationRouter(private val activity: ABaseActivity) {

    fun createSelectorIntent(enum: UserType): Intent {
        return QualificationSelectorActivity.createIntent(activity, enum)
    }

    fun finish() {
        activity.finish()
    }

    fun openTwitter() {
        // The URL is looked up from resources on each click, not cached.
        val twitterUrl = activity.getString(R.string.user_profile_footer_online_twitter_url)
        activity.openUrl(twitterUrl)
    }

    fun openPrivacy() {
        val privacyUrl = activity.getString(R.string.user_profile_privacy_url)
        activity.openUrl(privacyUrl)
    }
}
