package start

import android.view.KeyEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home search: Enter on an empty field lists, page after page, as many products as its counts say. */
class SearchTest : AppRunTest() {
    @Test
    fun anEmptySearchListsWhatItsCountsSay() {
        val home = AppRun.homeAsGuest()
        Catalogue.tapMenu(home, R.id.action_search)
        val search = AppRun.next()
        search.findViewById<EditText>(R.id.searchEdit).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppRun.idle(millis = 3000)
        val counts = AppRun.show(search)
        fun count(tab: String) = counts.first { it.startsWith("$tab (") }.substringAfter("(").removeSuffix(")").toInt()

        // scrolled to the end, page after page, then each row read
        val results = search.findViewById<RecyclerView>(R.id.search_results)
        var rows = 0
        while (results.adapter!!.itemCount > rows) {
            rows = results.adapter!!.itemCount
            results.scrollToPosition(rows - 1)
            AppRun.idle(millis = 2000)
        }
        // a row's price loads after the row shows: a product row is given time to show it
        fun priced(row: Int) = results.findViewHolderForAdapterPosition(row)?.itemView?.let { view -> texts(view).any { it.startsWith("Starting at") } } == true
        val products = (0 until rows).count { row ->
            results.scrollToPosition(row)
            AppRun.idle({ priced(row) }, 1000)
            priced(row)
        }
        assertTrue(products > 0)
        assertEquals(count("All") - count("Podcasts"), products)
    }
}
