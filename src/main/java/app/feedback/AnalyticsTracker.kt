package app.feedback

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLog

/**
 * Every event is tagged with login status, catalogue locale and profile type. Nothing is sent or
 * logged while analytics is disabled.
 */
class AnalyticsTracker(context: Context, private val sharedPreferences: SharedPreferences) {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object

    private val locale: String
        get() = sharedPreferences.getString("pref_ws_locale", "us-en") ?: "us-en"
    private val loginStatus: String
        get() = if (sharedPreferences.getBoolean("isLogged", false)) "logged in" else "logged out"
    private val profileType: String
        get() = if (sharedPreferences.getBoolean("isEmployee", false)) "employee" else "other"

    val isAnalyticsEnabled: Boolean
        get() = sharedPreferences.getBoolean("pref_disable_analytics_is_enable", true)

    fun logEventWithBundle(params: Bundle, event: String) {
        if (isAnalyticsEnabled) {
            // Writes into the caller's Bundle and replaces any entries that share these keys.
            params.putString("login_status", loginStatus)
            params.putString("user_catalogue", locale)
            params.putString("user_profile", profileType)
            AppLog.log("event: $event -> $params")
            firebaseAnalytics.logEvent(event, params)
        }
    }

    /**
     *
     * @param event (String) : the name of the event name : "some_event"
     */
    fun logEvent(event: String) {
        logEventWithBundle(Bundle(), event)
    }

    /**
     * @param event (String) : the name of the event name : "some_event"
     * @param param (Map<String, String>) : map of params where key (String) is name of the param and value (String) is value of the param
     */
    fun logEventWithParams(event: String, param: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in param) {
            bundle.putString(key, value)
        }
        logEventWithBundle(bundle, event)
    }

    fun setUserId(userId: String?) {
        if (isAnalyticsEnabled) {
            firebaseAnalytics.setUserId(userId)
            AppLog.log("property: user_id -> $userId")
        }
    }

    /**
     * @param property (String) : the name of the property
     * @param value (String) : the string value of the property
     */
    fun setUserProperty(property: String, value: String?) {
        if (isAnalyticsEnabled) {
            firebaseAnalytics.setUserProperty(property, value)
            AppLog.log("property: $property -> $value")
        }
    }

    fun setAnalyticsEnabled(b: Boolean) {
        // With apply, the disk write happens later, but isAnalyticsEnabled sees the new value
        // immediately.
        sharedPreferences.edit().putBoolean("pref_disable_analytics_is_enable", b).apply()
    }
}
