/*
 * Checks that each com.fenbenor activity in the app's package info starts after a guest reaches
 * home, except login and home. Screens that need extras get intents from their own factory
 * methods, looked up by the intent's class name. The rest get a plain explicit intent. Failures
 * are collected instead of thrown, so one run reports every failing screen with its first four
 * stack frames. The second test taps each drawer row in adapter order and expects either a given
 * home tab fragment or a given started activity.
 */
package start

import account.AccountFragment
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.model.UserType
import app.nav.TabScreen
import app.ui.ChallengesFragment
import categories.CategoriesFragment
import com.fenbenor.presentation.scenes.contact.ContactSupportActivity
import com.fenbenor.presentation.scenes.dashboard.privacy.PrivacyActivity
import com.fenbenor.presentation.scenes.downloadedfiles.DownloadedFilesActivity
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.fenbenor.presentation.scenes.podcasts.PodcastsActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.fenbenor.presentation.scenes.podcasts.player.PodcastPlayerActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.qualification.selector.QualificationSelectorActivity
import com.fenbenor.presentation.scenes.settings.SettingsActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.pelsaVik.PelsaVikActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Every activity of the manifest starts, with its injected objects, once a guest has logged in; the drawer reaches them. */
class ScreensTest : AppRunTest() {
    @Test
    fun everyScreenStartsForAGuest() {
        val home = AppRun.homeAsGuest()
        assertTrue(home is HomeActivity)
        AppRun.show(home)
        // the home tabs, as taps on the bottom bar select them
        TabScreen.values().filter { it != TabScreen.DASHBOARD }.forEach {
            home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(it.actionId)
            AppRun.idle(millis = 2000)
            assertTrue(AppRun.show(home).isNotEmpty())
        }

        val app = RuntimeEnvironment.getApplication()
        // the screens that a caller opens with extras get them from their own intent factories
        val intents = listOf(
                CategoryActivity.newIntent(app, "1", "Laptops"),
                PelsaVikActivity.createIntent(app, "LT100-16"),
                QualificationSelectorActivity.createIntent(app, UserType.USER_TYPE),
                FavoritesSuppliesActivity.createIntent(app, emptyList()),
                ProductActivity.newIntent(app, "382087", "LT100"),
                PodcastDetailActivity.createIntent(app, "pc1"),
                PodcastPlayerActivity.createIntent(app, "pc1")
        ).associateBy { it.component!!.className }
        val failed = mutableListOf<String>()
        // GET_ACTIVITIES fills the activities array. The package prefix filter leaves out
        // activities that come from libraries.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
                .map { it.name }
                .filter { it.startsWith("com.fenbenor") && it != LoginActivity::class.java.name && it != HomeActivity::class.java.name }
                .forEach { name ->
                    try {
                        // A screen with a factory intent, such as ProductActivity with "382087"
                        // and "LT100", gets that intent. Any other screen gets Intent(app, its
                        // class).
                        @Suppress("UNCHECKED_CAST")
                        AppRun.show(AppRun.launch(Class.forName(name) as Class<Activity>, intents[name] ?: Intent(app, Class.forName(name))))
                    } catch (e: Throwable) {
                        // Catching Throwable also records assertion and class-loading errors, so
                        // the loop always goes on to the next screen.
                        failed += "$name: $e " + e.stackTrace.take(4).joinToString()
                    }
                }
        println(failed.joinToString("\n", "FAILED:\n"))
        // On failure, the message lists every failed screen next to the empty expected list.
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun theDrawerRowsSwitchTabsOrOpenTheirScreens() {
        val home = AppRun.homeAsGuest() as HomeActivity
        val rows = home.findViewById<RecyclerView>(R.id.nav_recycler)
        AppRun.idle({ rows.adapter != null }, 5000)
        // Rows 0, 1, 3 and 4 switch tabs. Every other row must start a screen, so row 2 maps to
        // Favorites and rows 5 to 10 map to the rest of the list.
        val tabs = mapOf(0 to DashboardFragment::class.java, 1 to CategoriesFragment::class.java,
                3 to AccountFragment::class.java, 4 to ChallengesFragment::class.java)
        val screens = listOf(FavoritesActivity::class.java, PodcastsActivity::class.java, DownloadedFilesActivity::class.java,
                SettingsActivity::class.java, ContactSupportActivity::class.java, PrivacyActivity::class.java,
                LoginHPActivity::class.java)
        // Eleven drawer rows give seven screens. A longer drawer adds entries and fails the final
        // comparison.
        val opened = mutableListOf<Class<*>>()
        for (row in 0 until rows.adapter!!.itemCount) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each row is scrolled into view first.
            rows.scrollToPosition(row)
            AppRun.idle()
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val tab = tabs[row]
            if (tab != null) {
                AppRun.idle()
                // The home's container must hold exactly the fragment class mapped to this row.
                assertEquals(tab, home.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
            } else {
                opened += AppRun.next().also { AppRun.show(it) }.javaClass
            }
        }
        // The comparison is ordered, so screens opened out of drawer order fail as well.
        assertEquals(screens, opened)
    }
}
