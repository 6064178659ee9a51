package start

import com.fenbenor.presentation.scenes.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: on a first run the launcher shows the splash, then the tutorial, then login. */
class LauncherTest : AppRunTest() {
    @Test
    fun firstRunGoesFromTheSplashThroughTheTutorialToLogin() {
        val login = AppRun.firstStartToLogin()
        assertTrue(login is LoginActivity)
        AppRun.show(login)
    }
}
