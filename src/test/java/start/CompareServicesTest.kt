/*
 * Takes a guest from the Desktops category to a product's Services tab, turns on compare mode,
 * ticks the two care packs shown, and opens CompareActivity. The test passes only if every
 * expected name, spec label and value appears among the compare screen's texts. The Services page
 * is reached through the pager's adapter because the tab and its page live in separate views.
 */
package start

import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenbenor.presentation.scenes.compare.CompareActivity
import com.google.android.material.tabs.TabLayout
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A product's Services tab compares two ticked care packs: the compare screen shows their specs side by side. */
@Config(qualifiers = "h1200dp")
class CompareServicesTest : AppRunTest() {
    @Test
    fun twoCarePacksShowTheirSpecsSideBySide() {
        // Products -> Desktops -> Tower 400 -> Services
        val desktops = Catalogue.openCategory(AppRun.homeAsGuest(), 1)
        Catalogue.tap(desktops.findViewById<RecyclerView>(R.id.categoryRecyclerView), 1, R.id.layoutProduct)
        val product = AppRun.next()
        val tabs = product.findViewById<TabLayout>(R.id.tabs)
        AppRun.idle({ tabs.tabCount > 0 }, 5000)
        // The tab is picked by its text rather than by its index, so a change in tab order does
        // not break the test. The call to first throws if no tab is called Services.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Services" })!!.select()
        AppRun.idle(millis = 2000)
        val pager = product.findViewById<ViewPager>(R.id.pagerDescription)
        // requireView throws IllegalStateException when the fragment handed back has no view, so a
        // missing Services page fails here and not at a later lookup.
        val services = (pager.adapter as FragmentStatePagerAdapter).getItem(pager.currentItem).requireView()

        // Compare lists the care packs with a box each; two ticked, Compare opens them
        tap(services, "Compare")
        AppRun.idle(millis = 2000)
        val boxes = Catalogue.shown(services, R.id.compareCheckBox)
        // The page's texts become the failure message, which shows what was listed when the count
        // is not two.
        assertEquals(texts(services).toString(), 2, boxes.size)
        boxes.forEach { it.performClick() }
        AppRun.idle()
        // The Compare button belongs to the product screen, not to the Services page, so it is
        // looked up on the activity.
        product.findViewById<View>(R.id.compare).performClick()
        val compare = AppRun.next()
        assertTrue(compare is CompareActivity)
        AppRun.idle(millis = 2000)
        val texts = AppRun.show(compare)
        assertTrue(texts.toString(), texts.containsAll(listOf("Care Pack 3 years next business day", "Device as a Service",
            "Duration", "3 years", "36 months", "Response time", "Next business day", "Place of service", "Customer site")))
    }
}
