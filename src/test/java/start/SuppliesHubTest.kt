/*
 * Walks the supplies screens as a guest, and both tests start from hub(), which opens the hub from
 * home and waits for its three category rows. The first test checks the hub's texts, its
 * latest-updates pager and the comparison screen's tabs. The second likes, opens and stars a
 * document inside a category, then finds it under Favorites. Within that test each step reads the
 * counts and icon that the step before it changed, so the steps must stay in this order.
 */
package start

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.nav.TabScreen
import com.fenbenor.presentation.scenes.favorites.FavoritesActivity
import com.fenbenor.presentation.scenes.favorites.supplies.FavoritesSuppliesActivity
import com.fenbenor.presentation.scenes.supplies.SuppliesActivity
import com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity
import com.fenbenor.presentation.view.bottomnavigation.BottomNavigationView
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The supplies hub from the Home tab: its categories and latest updates, the competitor comparison's tabs, a category's documents, and their favourites. */
class SuppliesHubTest : AppRunTest() {
    @Test
    fun theSuppliesHeadingOpensTheHubWithItsCategoriesAndLatestUpdates() {
        val hub = hub()
        val texts = AppRun.show(hub)
        assertTrue(texts.toString(), texts.containsAll(listOf("Page yields", "Ink", "Toner", "Brand vs Competitors")))
        // the server's three supply notifications, the newest first
        assertEquals(3, hub.findViewById<ViewPager>(R.id.latestUpdatesPager).adapter!!.count)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ink cartridge selector", "Release date: May 20, 2024")))

        // the competitor comparison: ink and page-wide in one tab, toner in its own
        AppRun.tapRow(hub.findViewById(R.id.suppliesRecyclerView), "Brand vs Competitors")
        // The comparison screen fills its tabs after it starts, which is why there is a fixed
        // two-second idle before its tabs are counted.
        val comparison = AppRun.next()
        AppRun.idle(millis = 2000)
        val tabs = comparison.findViewById<com.google.android.material.tabs.TabLayout>(R.id.supplyTabLayout)
        assertEquals(listOf("Ink", "Toner"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The texts that AppRun.show returns for the first tab must name both the ink and the
        // page-wide cost per page.
        val ink = AppRun.show(comparison)
        assertTrue(ink.toString(), ink.containsAll(listOf("Ink cost per page", "Page-wide cost per page")))
    }

    @Test
    fun aCategorysDocumentsAreLikedViewedDownloadedAndFavourited() {
        AppRun.tapRow(hub().findViewById(R.id.suppliesRecyclerView), "Ink")
        val category = AppRun.next()
        assertTrue(category is SupplyActivity)
        val groups = category.findViewById<RecyclerView>(R.id.supplyRecycler)
        AppRun.tapRow(groups, "Guides")
        val texts = AppRun.show(category)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ink cartridge selector", "XL cartridges: cost per page")))
        // document() and counts() look the row up again on every call, so each read sees the
        // current row rather than one captured earlier. counts pairs the view count (first) with
        // the like count (second).
        fun document() = AppRun.row(AppRun.row(groups, "Guides").findViewById(R.id.assetDocuments), "Ink cartridge selector")
        fun counts() = document().run { findViewById<TextView>(R.id.textViewCount).text.toString() to findViewById<TextView>(R.id.textLikeCount).text.toString() }
        assertEquals("40" to "4", counts())

        // A first like raises the like count from 4 to 5, and a second like brings it back to 4.
        // The view count stays at 40 throughout.
        document().findViewById<View>(R.id.buttonLike).performClick()
        AppRun.idle({ counts().second == "5" }, 5000)
        assertEquals("40" to "5", counts())
        document().findViewById<View>(R.id.buttonLike).performClick()
        AppRun.idle({ counts().second == "4" }, 5000)
        assertEquals("40" to "4", counts())

        // opened: counted as viewed, downloaded and handed to a viewer
        document().performClick()
        var viewer: Intent? = null
        // This wait allows up to ten seconds, longer than the others. The view count is expected
        // to reach 41 only after the viewer intent has been started.
        AppRun.idle({ viewer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; viewer != null }, 10_000)
        assertEquals("application/pdf", viewer!!.type)
        AppRun.idle({ counts().first == "41" }, 5000)
        assertEquals("41" to "4", counts())

        // liked and unliked, it was starred and unstarred; a star tap stars it, a second one unstars it
        fun starred() = shadowOf(document().findViewById<ImageView>(R.id.imageFavorite).drawable).createdFromResId == R.drawable.ic_action_favorited
        // Each tap must flip the star. The sequence true, false, true leaves the document starred
        // for the Favorites check below.
        for (expected in listOf(true, false, true)) {
            document().findViewById<ImageView>(R.id.imageFavorite).performClick()
            AppRun.idle({ starred() == expected }, 3000)
            assertEquals(expected, starred())
        }
        // the favourite is listed under Favorites, reached from the Products tab's drawer
        category.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectItem(TabScreen.PRODUCTS.actionId)
        // Switching tab starts the products home as a new activity. Its drawer is opened by hand
        // before the Favorites row is tapped.
        val home = AppRun.next()
        AppRun.idle(millis = 2000)
        home.findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        AppRun.tapRow(home.findViewById(R.id.nav_recycler), "Favorites")
        val favorites = AppRun.next()
        assertTrue(favorites is FavoritesActivity)
        // The Supplies row of the favourites list leads to the favourite documents, where the
        // starred guide must appear.
        AppRun.tapRow(favorites.findViewById(R.id.certificatesProductsList), "Supplies")
        val documents = AppRun.next()
        assertTrue(documents is FavoritesSuppliesActivity)
        assertTrue("Ink cartridge selector" in AppRun.show(documents))
    }

    /** Home, then the supplies heading, which the manifest's hpsc://supplies link leads to the hub. */
    private fun hub(): SuppliesActivity {
        val home = AppRun.homeAsGuest()
        AppRun.tapRow(home.findViewById(R.id.recyclerView), "Supplies")
        // The cast fails at once if the heading leads to any screen other than the hub.
        val hub = AppRun.next() as SuppliesActivity
        val rows = hub.findViewById<RecyclerView>(R.id.suppliesRecyclerView)
        // A missing adapter counts as zero rows. Waiting for three rows means both tests start on
        // a hub that has loaded.
        AppRun.idle({ (rows.adapter?.itemCount ?: 0) == 3 }, 5000)
        return hub
    }
}
