/*
 * Declares the tutorial pages and, for each one, the resources the pager adapter binds: icon,
 * title, description, main button label, an optional link and whether the skip button shows. Only
 * NOTIFICATION shows skip, and the adapter routes its two buttons to the push choice rather than
 * to next. The pager's order comes from the list built in the fragment, not the declaration order
 * here.
 */
package tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hp.salescentral.R

enum class TutorialPage(@DrawableRes val iconResId: Int,
                        @StringRes val titleResId: Int,
                        @StringRes val descriptionResId: Int,
                        @StringRes val buttonResId: Int,
                        @StringRes val linkTextResId: Int?,
                        @StringRes val linkUrlResId: Int?,
                        val skipVisible: Boolean) {
    NOTIFICATION(iconResId = R.drawable.img_notifs, titleResId = R.string.tutorial_privacy_notifications_title, descriptionResId = R.string.tutorial_privacy_notifications_description, buttonResId = R.string.tutorial_privacy_button_allow, linkTextResId = null, linkUrlResId = null, skipVisible = true),
    IMPROVEMENT(iconResId = R.drawable.img_improvement, titleResId = R.string.tutorial_privacy_app_improvements_title, descriptionResId = R.string.tutorial_privacy_app_improvements_description, buttonResId = R.string.tutorial_privacy_button_next, linkTextResId = R.string.tutorial_privacy_app_improvements_text_link, linkUrlResId = R.string.tutorial_privacy_app_improvements_url_link, skipVisible = false),
    ACCOUNT(iconResId = R.drawable.img_account, titleResId = R.string.tutorial_privacy_account_settings_title, descriptionResId = R.string.tutorial_privacy_account_settings_description, buttonResId = R.string.tutorial_privacy_button_yes, linkTextResId = R.string.tutorial_privacy_account_settings_text_link, linkUrlResId = R.string.tutorial_privacy_account_settings_url_link, skipVisible = false),
}
