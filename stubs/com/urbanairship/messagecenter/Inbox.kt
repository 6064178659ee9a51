// Stand-in for the Urban Airship SDK's message center inbox, which no registry here serves.
package com.urbanairship.messagecenter

import android.content.SharedPreferences

/**
 * Messages would come from the Airship servers, which are not reached here: the inbox holds the
 * ids of the unread messages stored on the device.
 */
class Inbox internal constructor(private val preferences: SharedPreferences) {

    val unreadCount: Int
        get() = preferences.getStringSet(KEY_UNREAD_MESSAGE_IDS, null)?.size ?: 0

    private companion object {
        const val KEY_UNREAD_MESSAGE_IDS = "com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS"
    }
}
