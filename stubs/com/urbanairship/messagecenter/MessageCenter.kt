// Stand-in for the Urban Airship SDK's message center, which no registry here serves: the inbox and
// the call that opens the message center screen.
package com.urbanairship.messagecenter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.urbanairship.UAirship

class MessageCenter internal constructor(private val context: Context, preferences: SharedPreferences) {

    val inbox = Inbox(preferences)

    /**
     * Starts the activity that handles [VIEW_MESSAGE_CENTER_INTENT_ACTION] in this app; with none
     * declared only a log line says so.
     */
    fun showMessageCenter() {
        val intent = Intent(VIEW_MESSAGE_CENTER_INTENT_ACTION)
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Log.i(TAG, "No message center screen in this app; ${inbox.unreadCount} unread messages")
        }
    }

    companion object {
        private const val TAG = "Airship"
        const val VIEW_MESSAGE_CENTER_INTENT_ACTION = "com.urbanairship.VIEW_RICH_PUSH_INBOX"

        @JvmStatic
        fun shared(): MessageCenter = UAirship.shared().messageCenter
    }
}
