// Stand-in for the Urban Airship SDK, which no registry here serves: the device's channel and
// its id.
package com.urbanairship.channel

import android.content.SharedPreferences
import java.util.UUID

/**
 * No registration server is reached here: the channel id is made on this device the first time it
 * is read and kept in the SDK's preferences from then on.
 */
class AirshipChannel internal constructor(private val preferences: SharedPreferences) {

    val id: String
        @Synchronized get() = preferences.getString(KEY_CHANNEL_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_CHANNEL_ID, it).apply() }

    /** The channel's attributes are kept in the SDK's preferences, each under its own key. */
    fun editAttributes(): AttributeEditor = AttributeEditor(preferences)

    private companion object {
        const val KEY_CHANNEL_ID = "com.urbanairship.push.CHANNEL_ID"
    }
}
