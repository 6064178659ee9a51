/*
 * Opens the first category of the Products tab as a guest and checks its title, product count and
 * product names. It then taps one product row and checks that exactly one ProductActivity opens
 * and shows that product. AppRun and Catalogue hand over each newly started activity and wait for
 * its lists to fill.
 */
package start

import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A category of the Products tab lists its products, and a row opens the product. */
class CategoryProductsTest : AppRunTest() {
    @Test
    fun aCategoryListsItsProductsAndARowOpensTheProduct() {
        val laptops = Catalogue.openCategory(AppRun.homeAsGuest(), 0)
        val texts = AppRun.show(laptops)
        assertTrue(texts.toString(), texts.containsAll(listOf("Laptops", "3 products", "Laptop 14", "Laptop 15", "Laptop 13 Flip")))

        // Row 0 of this list holds the filter and compare controls that the other tests tap, so
        // row 1 is the first product, Laptop 14.
        Catalogue.tap(laptops.findViewById<RecyclerView>(R.id.categoryRecyclerView), 1, R.id.layoutProduct)
        val product = AppRun.next()
        assertEquals(ProductActivity::class.java, product.javaClass)
        assertTrue("Laptop 14" in AppRun.show(product))
        // one tap opens one product screen
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
