package start

import android.app.Activity
import android.widget.TextView
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** A user who signed in (or a guest who logged in) starts the app again from its launcher and lands on home. */
class SecondStartTest : AppRunTest() {
    @Test
    fun aSignedInUserStartsOnHome() {
        AppRun.show(AppRun.signIn(AppRun.firstStartToLogin(), "alex", "alex-pass"))

        assertEquals(HomeActivity::class.java, secondStart().javaClass)
    }

    @Test
    fun aGuestStartsOnHome() {
        AppRun.firstStartToLogin().findViewById<TextView>(R.id.btnLoginContinue).performClick()
        AppRun.show(AppRun.next())

        assertEquals(HomeActivity::class.java, secondStart().javaClass)
    }

    /** The launcher again, in the same app: its preferences and database keep what the login stored. */
    private fun secondStart(): Activity {
        AppRun.show(AppRun.launch(SplashActivity::class.java))
        return AppRun.next().also { AppRun.show(it) }
    }
}
