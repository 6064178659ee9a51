// Stand-in for the Urban Airship SDK's message center inbox, which no registry here serves.
package com.urbanairship.messagecenter

import android.content.SharedPreferences
import org.json.JSONArray

/**
 * Messages would come from the Airship servers, which are not reached here: the inbox holds the
 * messages stored on the device (a JSON array of id and title, newest first) and the ids of the
 * unread ones.
 */
class Inbox internal constructor(private val preferences: SharedPreferences) {

    val unreadCount: Int
        get() = unreadMessageIds.size

    val messages: List<Message>
        get() {
            val stored = JSONArray(preferences.getString(KEY_MESSAGES, null) ?: "[]")
            return (0 until stored.length()).map { stored.getJSONObject(it) }.map {
                val id = it.getString("id")
                Message(id, it.getString("title"), id !in unreadMessageIds)
            }
        }

    private val unreadMessageIds: Set<String>
        get() = preferences.getStringSet(KEY_UNREAD_MESSAGE_IDS, null) ?: emptySet()

    private companion object {
        const val KEY_MESSAGES = "com.urbanairship.messagecenter.MESSAGES"
        const val KEY_UNREAD_MESSAGE_IDS = "com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS"
    }
}
