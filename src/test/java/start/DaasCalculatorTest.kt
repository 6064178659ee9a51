/*
 * Opens Home's Services tile, then the DaaS calculator and then the warranty check, each in an
 * InternalLinkActivity. For every page it takes the URL that the WebView last loaded and fetches
 * it with OkHttp, because Robolectric's WebView does not render pages. It then checks for HTTP 200
 * and a known piece of the HTML.
 */
package start

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.fenbenor.presentation.scenes.internallink.InternalLinkActivity
import com.hp.salescentral.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Home's Services tile, then the DaaS calculator and the warranty check: their pages load. */
class DaasCalculatorTest : AppRunTest() {
    @Test
    fun theDaasCalculatorPageLoads() {
        val home = AppRun.homeAsGuest()
        // The tile is tapped by its text, so the test first waits up to 5000 ms for that text to
        // appear.
        AppRun.idle({ find(home.window.decorView, "Services") != null }, 5000)
        tap(home.window.decorView, "Services")
        val services = AppRun.next()
        services.findViewById<View>(R.id.btnSectionDaasCalculator).performClick()
        val page = AppRun.next() as InternalLinkActivity
        val html = html(page)
        assertTrue(html.contains("<h1>DaaS calculator</h1><p>Monthly fee per device: "))

        // the warranty check has its field for the serial number
        services.findViewById<View>(R.id.btnSectionWarranty).performClick()
        // The services screen stays reachable after the calculator opens, so its warranty button
        // starts the next page.
        assertTrue(html(AppRun.next()).contains("<input name=\"serial\""))
    }

    /** The page that [page]'s WebView fetches. */
    private fun html(page: Activity): String {
        AppRun.show(page)
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // use closes the response even when an assertion below fails, and string reads the whole
        // body.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            val html = it.body!!.string()
            println("$url -> HTTP ${it.code}: $html")
            // The status is checked only after printing, so a failing run still shows the URL and
            // the body.
            assertEquals(200, it.code)
            return html
        }
    }
}
