/*
 * Opens drawer rows 2 and 6 from a guest home before the Products tab has stored any category. It
 * checks that neither screen shows the app's generic error, that the favorites list has rows, and
 * that downloads reports no products.
 */
package start

import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The favorites hub and the downloads open from the drawer before any category is stored. */
class FavoritesTest : AppRunTest() {
    @Test
    fun favoritesAndDownloadsOpenBeforeTheProductsTab() {
        val home = AppRun.homeAsGuest()
        val drawer = home.findViewById<RecyclerView>(R.id.nav_recycler)
        // The error text is read from resources, so the check follows its current wording.
        val failed = home.getString(R.string.error_generic)

        Catalogue.tap(drawer, 2)
        val favorites = AppRun.next()
        AppRun.idle(millis = 1000)
        assertFalse(failed in AppRun.show(favorites))
        assertTrue(favorites.findViewById<RecyclerView>(R.id.certificatesProductsList).adapter!!.itemCount > 0)

        Catalogue.tap(drawer, 6)
        val downloads = AppRun.next()
        AppRun.idle(millis = 1000)
        val texts = AppRun.show(downloads)
        assertFalse(failed in texts)
        // Nothing has been downloaded yet, so the count is zero.
        assertTrue(texts.toString(), "Products (0)" in texts)
    }
}
