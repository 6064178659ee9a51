// Stand-in for the Urban Airship SDK, which no registry here serves: the privacy manager that
// keeps which SDK features are enabled.
package com.urbanairship

import android.content.SharedPreferences

/**
 * Features are bit flags. The enabled set is kept in the SDK's preferences, so it survives a
 * restart; every feature starts enabled.
 */
class PrivacyManager internal constructor(private val preferences: SharedPreferences) {

    private var enabledFeatures: Int
        get() = preferences.getInt(KEY_ENABLED_FEATURES, FEATURE_ALL)
        set(value) {
            preferences.edit().putInt(KEY_ENABLED_FEATURES, value).apply()
        }

    @Synchronized
    fun enable(vararg features: Int) {
        enabledFeatures = enabledFeatures or combine(features)
    }

    @Synchronized
    fun disable(vararg features: Int) {
        enabledFeatures = enabledFeatures and combine(features).inv()
    }

    /** True when every feature named is enabled. */
    fun isEnabled(vararg features: Int): Boolean {
        val wanted = combine(features)
        return enabledFeatures and wanted == wanted
    }

    private fun combine(features: IntArray): Int = features.fold(0) { all, feature -> all or feature }

    companion object {
        const val FEATURE_PUSH = 4
        const val FEATURE_ALL = 0xFF

        private const val KEY_ENABLED_FEATURES = "com.urbanairship.privacymanager.enabled_features"
    }
}
