/*
 * Runs a first start to the login screen. firstStartToLogin calls the lambda with each screen it
 * passes, and the lambda records that screen's texts and taps any "Learn more" on it. The test
 * then checks the splash texts, expects two privacy links, and fetches each link over HTTP to
 * check for status 200.
 */
package start

import com.fenbenor.presentation.scenes.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: on a first run the launcher shows the splash with its first-run texts, then the tutorial (its privacy links open), then login. */
class LauncherTest : AppRunTest() {
    @Test
    fun firstRunGoesFromTheSplashThroughTheTutorialToLogin() {
        val screens = mutableListOf<List<String>>()
        val links = mutableListOf<String>()
        val login = AppRun.firstStartToLogin { screen ->
            screens += texts(screen)
            // Only screens that have "Learn more" are tapped. Each tap must start an activity that
            // carries the link as its data, or else the !! throws.
            if (find(screen, "Learn more") != null) {
                tap(screen, "Learn more")
                links += shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!
            }
        }
        assertTrue(login is LoginActivity)
        AppRun.show(login)
        assertEquals(listOf("Welcome", "Your sales companion: the catalogue, supplies and media in one place."), screens[0])
        assertEquals(2, links.size)
        // Each link is fetched for real, so the test needs network access.
        links.forEach { url ->
            okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use {
                println("$url -> HTTP ${it.code}")
                assertEquals(200, it.code)
            }
        }
    }
}
