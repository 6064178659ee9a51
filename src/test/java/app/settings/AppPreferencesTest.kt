package app.settings

import android.content.Context
import app.catalog.Token
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), Gson())

    @Test
    fun clearingTokensEmptiesBothTokensAndTheConversation() {
        preferences.saveToken(Token("access", "refresh"))
        preferences.setChatBotConversationId("conversation")
        assertEquals("access", preferences.getToken())
        assertEquals("refresh", preferences.getRefreshToken())

        preferences.clearTokens()
        assertEquals("", preferences.getToken())
        assertEquals("", preferences.getRefreshToken())
        assertEquals("", preferences.getChatBotConversationId())
    }
}
