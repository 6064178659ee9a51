/*
 * Drives the supplies hub's page-yield screens as a guest and checks what they show. yields()
 * walks from home through the Supplies row and the hub's page-yield link to the YieldActivity. The
 * YieldActivity.search extension submits a query and returns every text the screen shows. The
 * second test goes from a search result to the detail screen and expands its Ink and Paper groups.
 * It then follows one ink's printer button and the ink row itself, each time taking the newly
 * started activity from AppRun.next.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.products.product.ProductActivity
import com.fenbenor.presentation.scenes.supplies.SuppliesActivity
import com.fenbenor.presentation.scenes.supplies.yield.YieldActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.YieldDetailActivity
import com.fenbenor.presentation.scenes.supplies.yield.detail.pelsaVik.PelsaVikActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Page yields from the supplies hub: the search, a printer's inks and papers, an ink's printers and product. */
class PageYieldTest : AppRunTest() {
    @Test
    fun aSearchListsItsItemsOrSaysThereAreNone() {
        // The expected list starts with the query, because the search field's own text is among
        // the shown texts. After it comes each cartridge's name followed by its code, in result
        // order.
        val search = yields()
        assertEquals(listOf("910", "910 Black Original Ink Cartridge", "3YL61AE", "910XL Black Original Ink Cartridge", "3YL65AE",
                "910 Tri-colour Original Ink Cartridge", "3YL58AE"), search.search("910"))
        // An unmatched query leaves only the field's text and the no-result message, so no rows
        // from the "910" search may remain.
        assertEquals(listOf("nothing like this", "No result found for \"nothing like this\""), search.search("nothing like this"))
    }

    @Test
    fun aPrintersInksShowTheirPageYieldsAndOpenTheirPrintersAndProduct() {
        val search = yields()
        // Narrows the results so that the tapped row is among the rows on screen.
        search.search("Inkjet Pro")
        AppRun.tapRow(search.findViewById(R.id.resultsList), "Inkjet Pro 9010")
        val detail = AppRun.next()
        assertTrue(detail is YieldDetailActivity)
        val groups = detail.findViewById<RecyclerView>(R.id.yieldList)
        // Both groups are tapped before the screen is read, so the items inside them are part of
        // the texts checked below.
        AppRun.tapRow(groups, "Ink")
        AppRun.tapRow(groups, "Paper")
        val texts = AppRun.show(detail)
        // each ink with its page yield (not its volume), each paper with its box
        assertEquals(listOf("910 Black Original Ink Cartridge", "3YL61AE", "Page yield\n300", "Compatible printers"),
                texts.subList(texts.indexOf("910 Black Original Ink Cartridge"), texts.indexOf("910XL Black Original Ink Cartridge")))
        // The message argument prints the whole text list when a yield or the paper's box is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Page yield\n825", "Page yield\n315", "Office Paper A4 80 g", "500 sheets")))
        assertEquals("Compatible printers", detail.findViewById<TextView>(R.id.compatiblePrinters).text.toString())

        // Looks the Ink group's nested list up again through its row on each call instead of
        // keeping one view.
        fun inks() = AppRun.row(groups, "Ink").findViewById<RecyclerView>(R.id.yield_description_content)
        AppRun.row(inks(), "910 Black Original Ink Cartridge").findViewById<View>(R.id.yield_ink_show_printer).performClick()
        val printers = AppRun.next()
        assertTrue(printers is PelsaVikActivity)
        // The printers screen fills its list after it starts. take(4) keeps only the heading, the
        // count and the single printer's name and code.
        AppRun.idle(millis = 1000)
        assertEquals(listOf("Compatible printers", "1 result", "Inkjet Pro 9010", "1KR49A"), AppRun.show(printers).take(4))

        AppRun.tapRow(inks(), "910 Black Original Ink Cartridge")
        val product = AppRun.next()
        assertTrue(product is ProductActivity)
        // The product page loads its data after it starts, so it gets two seconds before its name
        // and code are checked.
        AppRun.idle(millis = 2000)
        assertTrue(AppRun.show(product).containsAll(listOf("910 Black Ink Cartridge", "3YL61AE")))
    }

    /** Home, the supplies heading, then the hub's page-yield link. */
    private fun yields(): YieldActivity {
        val home = AppRun.homeAsGuest()
        AppRun.tapRow(home.findViewById(R.id.recyclerView), "Supplies")
        // The cast throws ClassCastException if the Supplies tap started some other screen.
        val hub = AppRun.next() as SuppliesActivity
        AppRun.idle()
        hub.findViewById<View>(R.id.suppliesYieldRedirection).performClick()
        return AppRun.next() as YieldActivity
    }

    /**
     * setQuery with submit true runs the search at once. The 1.5 s idle gives the results time to
     * arrive before the screen is read.
     */
    private fun YieldActivity.search(query: String): List<String> {
        findViewById<SearchView>(R.id.searchView).setQuery(query, true)
        AppRun.idle(millis = 1500)
        return AppRun.show(this)
    }
}
