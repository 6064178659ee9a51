package start

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The toolbar's bell shows the inbox's unread count and opens the inbox. */
class NotificationInboxTest : AppRunTest() {
    @Test
    fun theBellOpensTheInboxWithItsMessages() {
        // the SDK takes off for this app, as in a new process: the sandbox keeps an earlier test's instance
        UAirship::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Autopilot.automaticTakeOff(RuntimeEnvironment.getApplication())
        // two messages on the device, the newer one unread
        RuntimeEnvironment.getApplication().getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE).edit()
                .putString("com.urbanairship.messagecenter.MESSAGES",
                        """[{"id":"m2","title":"New toner range"},{"id":"m1","title":"Welcome"}]""")
                .putStringSet("com.urbanairship.messagecenter.UNREAD_MESSAGE_IDS", setOf("m2")).commit()
        val home = AppRun.homeAsGuest()
        AppRun.idle({ home.findViewById<View>(R.id.viewNbNotification).visibility == View.VISIBLE }, 5000)
        AppRun.show(home)
        assertEquals("1", home.findViewById<TextView>(R.id.textNbNotification).text.toString())

        (home.findViewById<View>(R.id.viewNbNotification).parent as View).performClick()
        val inbox = AppRun.next()
        assertTrue(inbox is MessageCenterActivity)
        assertEquals(listOf("Message Center: 1 unread", "• New toner range", "Welcome"), AppRun.show(inbox))
    }
}
