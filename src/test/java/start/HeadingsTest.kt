/*
 * Taps the "All headings" row of Home's list to open HeadingsActivity and waits for its rows. It
 * checks three heading names, then taps "Plan" and expects a TorvoToActivity that shows that
 * heading.
 */
package start

import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.dashboard.headings.HeadingsActivity
import com.fenbenor.presentation.scenes.dashboard.headings.detail.TorvoToActivity
import com.hp.salescentral.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The headings list: a heading of the Home tab opens it, and its rows open their pages. */
class HeadingsTest : AppRunTest() {
    @Test
    fun theHeadingsListOpensFromHomeAndItsRowsOpenTheirPages() {
        val home = AppRun.homeAsGuest()
        AppRun.tapRow(home.findViewById(R.id.recyclerView), "All headings")
        val headings = AppRun.next()
        assertTrue(headings is HeadingsActivity)
        val rows = headings.findViewById<RecyclerView>(R.id.rvHeadings)
        // The wait lasts until at least two rows are bound, up to 5000 ms, before any text is
        // read.
        AppRun.idle({ (rows.adapter?.itemCount ?: 0) > 1 }, 5000)
        assertTrue(AppRun.show(headings).containsAll(listOf("My products", "Plan", "Generate demand")))

        // tapRow finds the row by its text, so the order of the rows does not matter.
        AppRun.tapRow(rows, "Plan")
        val page = AppRun.next()
        assertTrue(page is TorvoToActivity)
        AppRun.idle(millis = 2000)
        assertTrue("Plan" in AppRun.show(page))
    }
}
