package start

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.nav.TabScreen
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
        val privacy = AppRun.signIn(AppRun.firstStartToLogin(), user, password)
        AppRun.show(privacy)
        privacy.findViewById<View>(R.id.public_button).performClick()
        return AppRun.next()
    }
}
