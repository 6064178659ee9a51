// Stand-in for the Urban Airship SDK, which no registry here serves: edits the channel's attributes,
// which are kept on the device instead of being sent to the server.
package com.urbanairship.channel

import android.content.SharedPreferences

class AttributeEditor internal constructor(private val preferences: SharedPreferences) {

    private val editor = preferences.edit()

    fun setAttribute(key: String, value: String): AttributeEditor = apply { editor.putString(PREFIX + key, value) }

    fun removeAttribute(key: String): AttributeEditor = apply { editor.remove(PREFIX + key) }

    fun apply() = editor.apply()

    private companion object {
        const val PREFIX = "com.urbanairship.channel.ATTRIBUTE."
    }
}
