// Stand-in for the Urban Airship SDK's message center message, which no registry here serves.
package com.urbanairship.messagecenter

class Message internal constructor(val messageId: String, val title: String, val isRead: Boolean)
