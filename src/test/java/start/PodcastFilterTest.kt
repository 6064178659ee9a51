package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.App
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.hp.salescentral.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The media center's list shows the podcasts of the filter chosen on its filters screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastFilterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = AppRun.prepare()
    }

    @After
    fun finish() = AppRun.finish()

    @Test
    fun theListShowsTheFilteredPodcasts() {
        val drawer = AppRun.homeAsGuest().findViewById<RecyclerView>(R.id.nav_recycler)
        AppRun.idle({ drawer.adapter != null }, 5000)
        drawer.scrollToPosition(5)
        AppRun.idle()
        drawer.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val podcasts = AppRun.next()
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        AppRun.idle({ titles(list).isNotEmpty() }, 5000)
        assertEquals("Choosing a business laptop", titles(list).first())

        // the filters screen: topic Services, then back to the list
        podcasts.findViewById<View>(R.id.btnPodcastFilters).performClick()
        val filters = AppRun.next() as PodcastFiltersActivity
        tap(filters.window.decorView, "Topic")
        tap(filters.window.decorView, "Services")
        AppRun.idle(millis = 1000)
        AppRun.show(filters)
        filters.onBackPressed()
        shadowOf(podcasts).receiveResult(filters.intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        AppRun.idle(millis = 2000)
        AppRun.show(podcasts)
        assertEquals(listOf("Device as a Service in ten minutes", "Care packs that sell themselves"), titles(list))
    }

    /** The titles of the list's rows as drawn. */
    private fun titles(list: RecyclerView) = (0 until list.childCount)
            .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvPodcastTitle)?.text?.toString() }
}
