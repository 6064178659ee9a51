package start

import android.widget.TextView
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.fenbenor.presentation.scenes.tuto.TutoActivity
import com.hp.salescentral.R
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: on a first run the launcher shows the splash, then the tutorial, then login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()

        @JvmStatic
        @AfterClass
        fun finish() = AppRun.finish()
    }

    @Test
    fun firstRunGoesFromTheSplashThroughTheTutorialToLogin() {
        AppRun.installProviders()
        val splash = AppRun.launch(SplashActivity::class.java)
        AppRun.show(splash)

        val tutorial = AppRun.next() as TutoActivity
        for (page in 1..3) {
            AppRun.show(tutorial)
            val button = tutorial.currentPageButton()
            button.performClick()
            AppRun.idle()
        }

        val login = AppRun.next()
        assertTrue(login is LoginActivity)
        AppRun.show(login)
    }

    private fun TutoActivity.currentPageButton(): TextView {
        val pager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
                .first { it.left - pager.scrollX == 0 }
        return page.findViewById(R.id.btnTuto)
    }
}
