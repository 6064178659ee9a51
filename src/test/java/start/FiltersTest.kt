package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A category's filter screen: a chosen value narrows the list, and Reset clears the choice. Apply hands back a
 * choice only, so after Reset the screen closes without one and the full list shows when the category opens again.
 */
class FiltersTest : AppRunTest() {
    @Test
    fun aChosenValueNarrowsTheListAndResetClearsIt() {
        val home = AppRun.homeAsGuest()
        val laptops = Catalogue.openCategory(home, 0)
        val list = laptops.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        Catalogue.tap(list, 0, R.id.textFilter)
        val filters = AppRun.next()
        AppRun.idle(millis = 2000)
        assertEquals(listOf("3 products", "Reset", "Brand", "Processor", "Screen size", "Apply"), AppRun.show(filters))

        // the Processor group opens on its values: Core 3, Core 5, Core 7
        val groups = filters.findViewById<RecyclerView>(R.id.rvFilters)
        Catalogue.tap(groups, 1)
        Catalogue.tap(groups, 2, R.id.checked_text_view)
        AppRun.idle(millis = 2000)
        assertTrue("1 product" in AppRun.show(filters))
        filters.findViewById<View>(R.id.btnSubmitFilters).performClick()
        AppRun.idle()
        assertTrue(filters.isFinishing)
        shadowOf(laptops).receiveResult(filters.intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        AppRun.idle(millis = 2000)
        val narrowed = AppRun.show(laptops)
        assertTrue(narrowed.toString(), narrowed.containsAll(listOf("1 product", "Laptop 13 Flip")))
        assertFalse(narrowed.contains("Laptop 14"))

        // the filter screen opens again on the choice; Reset clears it and counts every product
        Catalogue.tap(list, 0, R.id.textFilter)
        val again = AppRun.next()
        AppRun.idle(millis = 2000)
        assertTrue(AppRun.show(again).containsAll(listOf("1 product", "Core 3")))
        again.findViewById<TextView>(R.id.textview_clear_cart_cart_activity).performClick()
        AppRun.idle(millis = 2000)
        val reset = AppRun.show(again)
        assertTrue(reset.toString(), "3 products" in reset)
        assertFalse(reset.contains("Core 3"))

        // nothing chosen: Apply stays off, and closing the screen leaves the list as it was
        assertFalse(again.findViewById<View>(R.id.btnSubmitFilters).isEnabled)
        again.onBackPressed()
        assertTrue(again.isFinishing)
        shadowOf(laptops).receiveResult(again.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        AppRun.idle()
        assertTrue("1 product" in AppRun.show(laptops))

        // back on the Products tab, Laptops opens on all its products
        laptops.onBackPressed()
        val all = AppRun.show(Catalogue.openCategory(home, 0))
        assertTrue(all.toString(), all.containsAll(listOf("3 products", "Laptop 14", "Laptop 15", "Laptop 13 Flip")))
    }
}
