/*
 * As a guest, opens the first product of category 1 and saves it with the toolbar's download
 * action. It then finds the product under Downloads and opens it again after Catalogue.goOffline.
 * The same menu item is read before and after the tap, so its checked state shows whether the save
 * took effect.
 */
package start

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The product toolbar's cloud saves a product offline: Downloads lists it, and it opens without network. */
class SaveOfflineTest : AppRunTest() {
    @Test
    fun aSavedProductIsListedInDownloadsAndOpensOffline() {
        val home = AppRun.homeAsGuest()
        val desktops = Catalogue.openCategory(home, 1)
        Catalogue.tap(desktops.findViewById(R.id.categoryRecyclerView), 1, R.id.layoutProduct)
        val product = AppRun.next()
        AppRun.idle(millis = 2000)
        val cloud = product.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_download)
        // Before saving, the item must be visible, enabled and not yet checked.
        assertTrue(cloud.isVisible && cloud.isEnabled && !cloud.isChecked)
        Catalogue.tapMenu(product, R.id.action_download)
        AppRun.idle(millis = 1000)
        assertTrue(cloud.isEnabled && cloud.isChecked)

        Catalogue.tap(home.findViewById(R.id.nav_recycler), 6)
        val downloads = AppRun.next()
        AppRun.idle(millis = 1000)
        val listed = AppRun.show(downloads)
        assertTrue(listed.toString(), listed.containsAll(listOf("Products (1)", "Tower 400")))

        Catalogue.goOffline()
        // single() fails if the offline screen shows no such list or more than one.
        val rows = Catalogue.shown(downloads.window.decorView, R.id.recyclerViewDownloadedFiles).single() as RecyclerView
        // Row 1 is the saved product, below the header row that carries the count.
        Catalogue.tap(rows, 1, R.id.productLayout)
        val offline = AppRun.next()
        AppRun.idle(millis = 1000)
        val texts = AppRun.show(offline)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tower 400", "DT100-16")))
    }
}
