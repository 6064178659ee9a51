package start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.hp.salescentral.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home's Services tile, then the DaaS calculator: its page loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DaasCalculatorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()
    }

    @After
    fun finish() = AppRun.finish()

    @Test
    fun theDaasCalculatorPageLoads() {
        AppRun.installProviders()
        AppRun.launch(LoginActivity::class.java).findViewById<TextView>(R.id.btnLoginContinue).performClick()
        val home = AppRun.next()
        AppRun.idle({ textView(home.window.decorView, "Services") != null }, 5000)
        clickableParent(textView(home.window.decorView, "Services")!!).performClick()
        val services = AppRun.next()
        services.findViewById<View>(R.id.btnSectionDaasCalculator).performClick()
        val page = AppRun.next() as InternalLinkActivity
        AppRun.show(page)

        // what the WebView fetches
        val webView = page.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            val html = it.body!!.string()
            println("$url -> HTTP ${it.code}: $html")
            assertEquals(200, it.code)
            assertTrue(html.contains("<h1>DaaS calculator</h1>"))
        }
    }

    private fun textView(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickableParent(view: View): View = if (view.isClickable) view else clickableParent(view.parent as View)
}
