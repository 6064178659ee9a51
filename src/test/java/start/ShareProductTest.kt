/*
 * As a guest, opens the first category, taps the product row at position 1, chooses Share from the
 * toolbar and checks the text of the intent wrapped in the chooser.
 */
package start

import android.content.Intent
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The product toolbar's Share opens the share sheet with the product's text and link. */
class ShareProductTest : AppRunTest() {
    @Test
    fun theShareTextCarriesTheProductLink() {
        val laptops = Catalogue.openCategory(AppRun.homeAsGuest(), 0)
        Catalogue.tap(laptops.findViewById(R.id.categoryRecyclerView), 1, R.id.layoutProduct)
        val product = AppRun.next()
        Catalogue.tapMenu(product, R.id.action_share)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var chooser: Intent? = null
        // Polls the application's started-activity queue until the chooser appears. Each read of
        // nextStartedActivity takes the next intent off that queue.
        AppRun.idle({ chooser = app.nextStartedActivity; chooser != null }, 5000)
        // The share intent itself travels inside the chooser under EXTRA_INTENT.
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Laptop 14: A light 14 inch business laptop with a long battery life. " +
                "https://sales-mobile.example/product/sku/LT100", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
