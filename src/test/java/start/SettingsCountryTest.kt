package start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.settings.SettingsActivity
import com.hp.salescentral.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Settings' catalogue chooser, as a guest opens it from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsCountryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()
    }

    @After
    fun finish() = AppRun.finish()

    @Test
    fun theChooserNamesEachCountryAndItsLanguages() {
        val home = AppRun.homeAsGuest()
        val drawer = home.findViewById<RecyclerView>(R.id.nav_recycler)
        AppRun.idle({ drawer.adapter != null }, 5000)
        drawer.scrollToPosition(7)
        AppRun.idle()
        drawer.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val settings = AppRun.next()
        assertTrue(settings is SettingsActivity)
        AppRun.idle({ texts(settings.window.decorView).contains("United States - English") }, 5000)
        AppRun.show(settings)

        settings.findViewById<View>(R.id.layoutLocale).performClick()
        AppRun.idle()
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = texts(chooser.findViewById(R.id.recyclerLocales))
        println("== chooser: " + rows.joinToString(" | "))
        assertEquals(listOf("France", "Français", "United Kingdom", "English", "United States", "English"), rows)

        tap(chooser, "Français")
        val confirmation = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(confirmation.toString(), confirmation.contains("Switch to France - Français?"))
    }
}
