package start

import android.app.Activity
import android.widget.TextView
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.hp.salescentral.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A user who signed in (or a guest who logged in) starts the app again from its launcher and lands on home. */
class SecondStartTest : AppRunTest() {
    @Test
    fun aSignedInUserStartsOnHome() {
        firstStartToLogin().findViewById<TextView>(R.id.btnLoginHp).performClick()
        val signIn = AppRun.next() as LoginHPActivity
        val webView = signIn.findViewById<WebView>(R.id.webView)
        AppRun.idle({ shadowOf(webView).lastLoadedUrl != null }, 5000)
        // what the directory's page does in the WebView when alex signs in: it redirects to the app
        val redirect = signInPage(shadowOf(webView).lastLoadedUrl, "alex", "alex-pass")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        AppRun.show(AppRun.next())

        assertEquals(HomeActivity::class.java, secondStart().javaClass)
    }

    @Test
    fun aGuestStartsOnHome() {
        firstStartToLogin().findViewById<TextView>(R.id.btnLoginContinue).performClick()
        AppRun.show(AppRun.next())

        assertEquals(HomeActivity::class.java, secondStart().javaClass)
    }

    /** The first start from the launcher: the splash, the tutorial's three pages, then login. */
    private fun firstStartToLogin(): Activity {
        AppRun.installProviders()
        AppRun.launch(SplashActivity::class.java)
        val tutorial = AppRun.next()
        val pager = tutorial.findViewById<ViewPager>(R.id.pager)
        repeat(3) {
            AppRun.show(tutorial)
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left - pager.scrollX == 0 }
            page.findViewById<TextView>(R.id.btnTuto).performClick()
            AppRun.idle()
        }
        return AppRun.next() as LoginActivity
    }

    /** The launcher again, in the same app: its preferences and database keep what the login stored. */
    private fun secondStart(): Activity {
        AppRun.show(AppRun.launch(SplashActivity::class.java))
        return AppRun.next().also { AppRun.show(it) }
    }

    /** Posts the sign-in form of the page at [url]; returns where the directory redirects. */
    private fun signInPage(url: String, user: String, password: String): String {
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val page = browser.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val form = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(page)
                .forEach { form.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&")) }
        form.add("username", user).add("password", password).add("action", "sign_in")
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\"").find(page)!!.groupValues[1]
        val request = Request.Builder().url(url.substringBefore("/directory/") + action).post(form.build()).build()
        return browser.newCall(request).execute().use { checkNotNull(it.header("Location")) }
    }
}
