/*
 * Drives the app as a guest from home through the drawer into settings, opens the locale chooser
 * dialog and checks its rows and the confirmation that a choice brings up. Each step waits on
 * AppRun.idle until the views it needs exist.
 */
package start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.settings.SettingsActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Settings' catalogue chooser, as a guest opens it from the drawer. */
class SettingsCountryTest : AppRunTest() {
    @Test
    fun theChooserNamesEachCountryAndItsLanguages() {
        val home = AppRun.homeAsGuest()
        val drawer = home.findViewById<RecyclerView>(R.id.nav_recycler)
        // The drawer has no rows until its adapter is set, so without this wait the view holder
        // lookup below returns null and the !! throws.
        AppRun.idle({ drawer.adapter != null }, 5000)
        // Row 7 may be off screen, and scrolling plus one idle turn lays it out so
        // findViewHolderForAdapterPosition can return a holder for it.
        drawer.scrollToPosition(7)
        AppRun.idle()
        drawer.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val settings = AppRun.next()
        assertTrue(settings is SettingsActivity)
        AppRun.idle({ texts(settings.window.decorView).contains("United States - English") }, 5000)
        AppRun.show(settings)

        settings.findViewById<View>(R.id.layoutLocale).performClick()
        AppRun.idle()
        // The chooser is the newest dialog Robolectric recorded. Its rows read in layout order,
        // each country followed by its language.
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = texts(chooser.findViewById(R.id.recyclerLocales))
        println("== chooser: " + rows.joinToString(" | "))
        assertEquals(listOf("France", "Français", "United Kingdom", "English", "United States", "English"), rows)

        // tap climbs from the matching text to its nearest clickable parent, and after that the
        // newest dialog is the confirmation.
        tap(chooser, "Français")
        val confirmation = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(confirmation.toString(), confirmation.contains("Switch to France - Français?"))
    }
}
