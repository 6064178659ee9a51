/*
 * Opens product pages as a guest through a view intent to ProductActivity and checks their tabs,
 * assets and toolbar actions. openProduct first touches the lazy home property so the guest's home
 * screen exists, launches the product with the id in the intent's URI, and waits until the tab
 * layout has tabs. page() reaches the view of the fragment behind the pager's current tab, so
 * reads and scrolls stay within that page. The third test opens a category through the same home
 * before the product, then checks that favoriting and saving show up in the drawer's Favorites and
 * Downloads screens.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenbenor.presentation.scenes.internalpreview.InternalPreviewActivity
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A product's page as a guest opens it from a link (products of the data file): its tabs, documents and images; it stays in its category. */
class ProductPageTest : AppRunTest() {
    @Test
    fun eachTabShowsItsContent() {
        val product = openProduct("PR100")
        val tabs = product.findViewById<TabLayout>(R.id.tabs)
        // Selects each tab in turn and reads its page after two seconds. associate keeps the tabs'
        // order, so the keys can be compared in order below.
        val shown = (0 until tabs.tabCount).associate { i ->
            tabs.getTabAt(i)!!.select()
            AppRun.idle(millis = 2000)
            tabs.getTabAt(i)!!.text.toString() to texts(page(product))
        }
        shown.forEach { (tab, texts) -> println("$tab: ${texts.joinToString(" | ")}") }
        // the first rows of each page, which the small screen leaves in view
        val expected = mapOf("Overview" to "Speed measured in draft mode.", "Selling points" to "Fast", "Assets" to "Documents",
                "Accessories" to "Accessories", "Supplies" to "Supplies", "Services" to "Compare", "Detailed specs" to "Speed")
        // Because the key lists are compared in order, a renamed, added, missing or reordered tab
        // fails here.
        assertEquals(expected.keys.toList(), shown.keys.toList())
        // contains matches whole texts, so for example "Fast" must be a text of its own on the
        // Selling points page.
        expected.forEach { (tab, text) -> assertTrue("$tab: ${shown[tab]}", shown.getValue(tab).contains(text)) }
        // Any page showing Retry fails the test, even when its expected text is present.
        shown.values.forEach { assertFalse(it.contains("Retry")) }
    }

    @Test
    fun aDocumentOpensInAViewerAndAnImageInThePreviewUnderItsName() {
        val product = openProduct("LT100")
        val tabs = product.findViewById<TabLayout>(R.id.tabs)
        // Index 2 is the third tab, Assets in the order the first test expects.
        tabs.getTabAt(2)!!.select()
        AppRun.idle(millis = 2000)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clears the activities started so far, so the viewer intent is the next one the polls
        // below see.
        app.clearNextStartedActivities()

        tap(product.window.decorView, "Documents")
        assertTrue(texts(page(product)).contains("Release date: June 2024"))
        tap(product.window.decorView, "Laptop 14 data sheet")
        // downloaded first, then handed to a viewer
        var viewer: Intent? = null
        // The condition itself takes nextStartedActivity, so the first intent started within ten
        // seconds is kept in viewer.
        AppRun.idle({ viewer = app.nextStartedActivity; viewer != null }, 10_000)
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer!!.type)
        // Reads the file back through the intent's content URI. The "%PDF" header shows that real
        // PDF bytes reached the URI.
        val pdf = RuntimeEnvironment.getApplication().contentResolver.openInputStream(viewer!!.data!!)!!.use { it.readBytes() }
        assertEquals("%PDF", String(pdf, 0, 4))
        // an internal (signed) document opens the same way
        tap(product.window.decorView, "Laptop 14 sales deck")
        // Reset so that the wait finds the second document's intent instead of the first one.
        viewer = null
        AppRun.idle({ viewer = app.nextStartedActivity; viewer != null }, 10_000)
        assertEquals("application/pdf", viewer!!.type)

        // the page's list scrolls to the second group, as a finger does on the small screen
        tap(product.window.decorView, "Documents")
        // Scrolling the page's own list brings the second group into view before the Images
        // heading is tapped.
        page(product).findViewById<RecyclerView>(R.id.productDescriptionList).scrollToPosition(1)
        AppRun.idle()
        tap(product.window.decorView, "Images")
        tap(product.window.decorView, "Laptop 14 1")
        val preview = AppRun.next()
        assertTrue(preview is InternalPreviewActivity)
        AppRun.show(preview)
        // The preview's title is the tapped image's name.
        assertEquals("Laptop 14 1", preview.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aProductOpenedByLinkStaysInItsCategoryAndIsSavedOfflineAndStarred() {
        // Opening category 2 also creates the lazy home activity. The category is closed so the
        // product link opens over home.
        val printers = Catalogue.openCategory(home, 2)
        printers.finish()
        // newInstall is false because home already exists from the category step.
        val product = openProduct("PR100", newInstall = false)
        // the cloud is enabled once the full product is fetched
        AppRun.idle({ product.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_download).isEnabled }, 5000)
        Catalogue.tapMenu(product, R.id.action_download)
        Catalogue.tapMenu(product, R.id.action_favorite)
        AppRun.idle(millis = 1000)
        product.finish()
        // the star is kept: Favorites counts the product
        Catalogue.tap(home.findViewById(R.id.nav_recycler), 2)
        // "Products" and "(1)" are separate texts on the Favorites screen. A count of 1 means the
        // star was kept.
        assertTrue(AppRun.show(AppRun.next().also { AppRun.idle(millis = 1000) }).containsAll(listOf("Products", "(1)")))

        // Reopening category 2 must still list the linked product next to the other printer.
        val rows = AppRun.show(Catalogue.openCategory(home, 2))
        assertTrue(rows.toString(), rows.containsAll(listOf("Inkjet Pro 9010", "Laser 400")))
        // Drawer row 6 opens Downloads, which should list the saved product under its count.
        Catalogue.tap(home.findViewById(R.id.nav_recycler), 6)
        val downloads = AppRun.next()
        AppRun.idle(millis = 1000)
        val listed = AppRun.show(downloads)
        assertTrue(listed.toString(), listed.containsAll(listOf("Products (1)", "Inkjet Pro 9010")))
    }

    /**
     * Created on first access. JUnit 4 makes a new test instance for each test, so each test gets
     * its own home activity.
     */
    private val home by lazy { AppRun.homeAsGuest() }

    /** A guest on the home screen follows a link to the product [id]. */
    private fun openProduct(id: String, newInstall: Boolean = true): Activity {
        // Read only for its side effect of creating the home activity, so the product starts in a
        // guest session.
        if (newInstall) home
        val product = AppRun.launch(ProductActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("hpsc://product?product_id=$id")))
        // The page counts as loaded once the tab layout has at least one tab, or after five
        // seconds.
        AppRun.idle({ product.findViewById<TabLayout>(R.id.tabs).tabCount > 0 }, 5000)
        AppRun.show(product)
        return product
    }

    /** The tab page on screen. */
    private fun page(product: Activity): View {
        val pager = product.findViewById<ViewPager>(R.id.pagerDescription)
        // requireView throws IllegalStateException if the fragment for the current item has no
        // view.
        return (pager.adapter as FragmentStatePagerAdapter).getItem(pager.currentItem).requireView()
    }
}
