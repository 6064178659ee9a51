// Stand-in for the Urban Airship SDK, which no registry here serves: the push manager, reduced to
// the user-notifications switch the app sets.
package com.urbanairship.push

import android.content.SharedPreferences
import android.util.Log

/**
 * The switch is kept in the SDK's preferences. No push provider exists here, so nothing is
 * registered with a server.
 */
class PushManager internal constructor(private val preferences: SharedPreferences) {

    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, value).apply()
            Log.i(TAG, "User notifications ${if (value) "enabled" else "disabled"}")
        }

    private companion object {
        const val TAG = "Airship"
        const val KEY_USER_NOTIFICATIONS_ENABLED = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED"
    }
}
