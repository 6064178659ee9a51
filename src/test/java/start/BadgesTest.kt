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

/** Badges as sam (no badge yet in the data file) earns and reads them: the unlock pop-up, the one badge earned among the others, the badge detail, and the tab's pages again on a second visit. */
class BadgesTest : AppRunTest() {
    @Test
    fun aBadgeUnlockedOnOpeningShowsItsPopUpAndItsDetail() {
        val home = signInFromTheLauncher("sam", "sam-pass")
        assertTrue(home is HomeActivity)
        AppRun.idle({ home.findViewById<View>(R.id.layoutAwardSnack) != null }, 5000)
        val snack = texts(home.findViewById(R.id.layoutAwardSnack))
        AppRun.show(home)
        assertEquals(listOf("Super user", "+50 pts"), snack)

        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        tabs.selectItem(TabScreen.CHALLENGES.actionId)
        AppRun.idle(millis = 3000)
        AppRun.show(home)
        // the one badge earned shows its level; the others are not earned
        assertEquals(1, Catalogue.shown(home.window.decorView, R.id.frameBadgeLevel).size)
        tap(home.window.decorView, "Super user")
        val detail = ShadowDialog.getLatestDialog().window!!.decorView
        println("== badge detail: " + texts(detail).joinToString(" | "))
        assertEquals(listOf("Super user", "Open the app every day"), texts(detail).take(2))
        val level1 = detail.findViewById<TextView>(R.id.textViewLevelInfo1)
        assertEquals(ContextCompat.getColor(home, R.color.white), level1.currentTextColor)
        assertEquals(1f, level1.alpha)
        assertTrue(detail.findViewById<View>(R.id.textViewLevelInfo2).alpha < 1f)

        // the tab shows its pages again on a second visit
        ShadowDialog.getLatestDialog().dismiss()
        tabs.selectItem(TabScreen.DASHBOARD.actionId)
        AppRun.idle(millis = 1000)
        tabs.selectItem(TabScreen.CHALLENGES.actionId)
        AppRun.idle(millis = 3000)
        assertTrue(AppRun.show(home).toString(), find(home.window.decorView, "350 points") != null)
    }

    /** A first run from the launcher: the tutorial, the login screen's Sign in, the directory's form, the public choice. */
    private fun signInFromTheLauncher(user: String, password: String): Activity {
        val privacy = AppRun.signIn(AppRun.firstStartToLogin(), user, password)
        AppRun.show(privacy)
        privacy.findViewById<View>(R.id.public_button).performClick()
        return AppRun.next()
    }
}
