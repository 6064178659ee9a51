// Stand-in for the Urban Airship SDK's message center screen, which no registry here serves: the
// inbox's messages, the unread ones marked, with the unread count the app's badge shows.
package com.urbanairship.messagecenter

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** Started by [MessageCenter.showMessageCenter] through [MessageCenter.VIEW_MESSAGE_CENTER_INTENT_ACTION]. */
class MessageCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inbox = MessageCenter.shared().inbox
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(row("Message Center: ${inbox.unreadCount} unread"))
        val messages = inbox.messages
        if (messages.isEmpty()) {
            list.addView(row("No messages"))
        }
        messages.forEach { list.addView(row(if (it.isRead) it.title else "• ${it.title}")) }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun row(text: String) = TextView(this).apply {
        this.text = text
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
