package start

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.nav.TabScreen
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.hp.salescentral.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Badges as sam (no badge yet in the data file) earns and reads them: the unlock pop-up and the badge detail. */
class BadgesTest : AppRunTest() {
    @Test
    fun aBadgeUnlockedOnOpeningShowsItsPopUpAndItsDetail() {
        val home = signInFromTheLauncher("sam", "sam-pass")
        assertTrue(home is HomeActivity)
        AppRun.idle({ home.findViewById<View>(R.id.layoutAwardSnack) != null }, 5000)
        val snack = texts(home.findViewById(R.id.layoutAwardSnack))
        AppRun.show(home)
        assertEquals(listOf("Super user", "+50 pts"), snack)

        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.CHALLENGES.actionId)
        AppRun.idle(millis = 3000)
        AppRun.show(home)
        tap(home.window.decorView, "Super user")
        val detail = ShadowDialog.getLatestDialog().window!!.decorView
        println("== badge detail: " + texts(detail).joinToString(" | "))
        assertEquals(listOf("Super user", "Open the app every day"), texts(detail).take(2))
        val level1 = detail.findViewById<TextView>(R.id.textViewLevelInfo1)
        assertEquals(ContextCompat.getColor(home, R.color.white), level1.currentTextColor)
        assertEquals(1f, level1.alpha)
        assertTrue(detail.findViewById<View>(R.id.textViewLevelInfo2).alpha < 1f)
    }

    /** A first run from the launcher: the tutorial, the login screen's Sign in, the directory's form, the public choice. */
    private fun signInFromTheLauncher(user: String, password: String): Activity {
        AppRun.installProviders()
        AppRun.launch(SplashActivity::class.java)
        val tutorial = AppRun.next()
        repeat(3) {
            AppRun.show(tutorial)
            val pager = tutorial.findViewById<ViewPager>(R.id.pager)
            (0 until pager.childCount).map { pager.getChildAt(it) }
                    .first { it.left - pager.scrollX == 0 }
                    .findViewById<View>(R.id.btnTuto).performClick()
            AppRun.idle()
        }
        AppRun.next().findViewById<View>(R.id.btnLoginHp).performClick()
        val webView = AppRun.next().findViewById<WebView>(R.id.webView)
        AppRun.idle({ shadowOf(webView).lastLoadedUrl != null }, 5000)
        // the browser part of the WebView: the directory's page and its form
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val page = browser.newCall(Request.Builder().url(shadowOf(webView).lastLoadedUrl).build()).execute().use { it.body!!.string() }
        val form = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(page)
                .forEach { form.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&")) }
        form.add("username", user).add("password", password).add("action", "sign_in")
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\"").find(page)!!.groupValues[1]
        val redirect = browser.newCall(Request.Builder().url("https://directory.id.example$action").post(form.build()).build())
                .execute().use { it.header("Location")!! }
        @Suppress("DEPRECATION") shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        val privacy = AppRun.next()
        AppRun.show(privacy)
        privacy.findViewById<View>(R.id.public_button).performClick()
        return AppRun.next()
    }
}
