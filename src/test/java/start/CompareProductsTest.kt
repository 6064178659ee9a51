package start

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.products.product.compare2.CompareProductActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Two products ticked in a category's compare mode (each sku at its own price) open the compare screen with both; a compared product opens, is saved offline and starred. */
class CompareProductsTest : AppRunTest() {
    @Test
    fun twoTickedProductsOpenTheCompareScreenWithBoth() {
        val home = AppRun.homeAsGuest()
        val laptops = Catalogue.openCategory(home, 0)
        val list = laptops.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        Catalogue.tap(list, 0, R.id.textCompare)
        for (row in 1..2) {
            Catalogue.tap(list, row, R.id.imageExpand)
            val skus = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.recyclerViewProducts)
            Catalogue.tap(skus, 0, R.id.checkbox)
            AppRun.idle()
        }
        // each sku shows its own price: Laptop 15's 32 GB is not its lowest price
        val laptop15 = AppRun.row(AppRun.row(list, "Laptop 15").findViewById(R.id.recyclerViewProducts), "LT200-32")
        AppRun.idle({ texts(laptop15).any { it.startsWith("$") } }, 5000)
        assertTrue(texts(laptop15).toString(), "\$999" in texts(laptop15))
        val compare = laptops.findViewById<TextView>(R.id.compareText)
        assertEquals("Compare products 2/2", compare.text.toString())

        compare.performClick()
        val screen = AppRun.next()
        assertEquals(CompareProductActivity::class.java, screen.javaClass)
        AppRun.idle(millis = 2000)
        val texts = AppRun.show(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Laptop 14", "Laptop 15")))

        // a compared product opens its page
        screen.findViewById<android.view.View>(R.id.product_one).performClick()
        val product = AppRun.next()
        assertEquals(ProductActivity::class.java, product.javaClass)
        AppRun.idle(millis = 2000)
        val page = AppRun.show(product)
        assertTrue(page.toString(), "Laptop 14" in page && "Something went wrong. Please try again." !in page)
        // opened by its sku, the product is saved offline and starred
        AppRun.idle({ product.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_download).isEnabled }, 5000)
        Catalogue.tapMenu(product, R.id.action_download)
        Catalogue.tapMenu(product, R.id.action_favorite)
        AppRun.idle(millis = 1000)
        val drawer = home.findViewById<RecyclerView>(R.id.nav_recycler)
        Catalogue.tap(drawer, 6)
        assertTrue(AppRun.show(AppRun.next().also { AppRun.idle(millis = 1000) }).containsAll(listOf("Products (1)", "Laptop 14")))
        Catalogue.tap(drawer, 2)
        assertTrue(AppRun.show(AppRun.next().also { AppRun.idle(millis = 1000) }).containsAll(listOf("Products", "(1)")))
    }
}
