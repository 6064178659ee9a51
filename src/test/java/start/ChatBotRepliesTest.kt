package start

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.chatbot.ChatBotActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each of the chatbot's replies shows as soon as its frame arrives over the stream; a suggestion's chip is sent under its title. */
class ChatBotRepliesTest : AppRunTest() {
    @Test
    fun eachReplyShowsAsItArrives() {
        AppRun.homeAsGuest().findViewById<View>(R.id.floatingBtnChatBot).performClick()
        val chat = AppRun.next() as ChatBotActivity
        val rows = chat.findViewById<RecyclerView>(R.id.contentView)
        // the adapter's view types below 4 are the bot's messages (4 its typing dots, 5 the user's)
        val newest = { rows.adapter!!.itemCount > 0 && rows.adapter!!.getItemViewType(0) < 4 }
        AppRun.idle(newest, 10_000)
        AppRun.show(chat)
        // a suggestion's chip: the user's bubble shows its title
        tap(chat.window.decorView, "Desktops")
        AppRun.idle(millis = 2000)
        val mine = (0 until rows.adapter!!.itemCount).first { rows.adapter!!.getItemViewType(it) == 5 }
        rows.scrollToPosition(mine)
        AppRun.idle()
        assertEquals(listOf("Desktops"), texts(rows.findViewHolderForAdapterPosition(mine)!!.itemView))
        for (message in listOf("laptop for business", "toner for Laser 400")) {
            chat.findViewById<EditText>(R.id.editTextChatBotMessage).setText(message)
            chat.findViewById<View>(R.id.btnSendMessage).performClick()
            // all frames of the reply arrive at once; the newest row (position 0, drawn at the bottom)
            // is the bot's reply, not its typing dots or the message sent
            AppRun.idle(millis = 2000)
            AppRun.show(chat)
            assertTrue(message, newest())
        }
    }
}
