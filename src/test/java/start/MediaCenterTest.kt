/*
 * Holds four tests, and each starts from a guest home. mediaCenter opens drawer row 5 and waits
 * for podcast titles. The tests cover the media type buttons, the sort pop-up, search by typing
 * and by Enter, a filter screen whose result is passed back by hand, a download followed by the
 * playlist, and AudioPlayerService's restart mode. titles reads only the rows laid out, so the
 * tall-screen qualifier is what lets all four rows count.
 */
package start

import android.app.Activity
import android.app.Service
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbenor.presentation.scenes.podcasts.PodcastsActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.fenbenor.presentation.scenes.podcasts.download.PodcastDownloadActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.fenbenor.presentation.services.AudioPlayerService
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** The media center (drawer row 5): its list by media type, sort order, search and filters, the playlist of downloads, and the audio service that plays on. A tall screen shows all four podcasts. */
@Config(qualifiers = "h1000dp")
class MediaCenterTest : AppRunTest() {
    @Test
    fun theListShowsEachMediaTypeInTheChosenOrderAndTheSearchedTitles() {
        val podcasts = mediaCenter()
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        // All four podcasts are audio and are drawn at once on the tall screen.
        assertEquals(4, titles(list).size)

        podcasts.findViewById<View>(R.id.btnPodcastVideoMedia).performClick()
        AppRun.idle(millis = 1000)
        // No video items exist, so the list draws no rows.
        assertEquals(emptyList<String>(), titles(list))
        podcasts.findViewById<View>(R.id.btnPodcastAudioMedia).performClick()
        // The wait lasts up to 2000 ms for all four audio titles to return.
        AppRun.idle({ titles(list).size == 4 }, 2000)

        // Sort, then "Most liked" in its menu
        podcasts.findViewById<View>(R.id.textView2).performClick()
        val sort = ShadowPopupMenu.getLatestPopupMenu()
        // The pop-up's listener is called directly with the menu item, which reaches the same
        // handler as a tap on the shown menu.
        shadowOf(sort).onMenuItemClickListener.onMenuItemClick(sort.menu.findItem(R.id.sort_likes))
        AppRun.idle(millis = 1000)
        assertEquals(listOf("Device as a Service in ten minutes", "Choosing a business laptop",
                "Printers in the hybrid office", "Care packs that sell themselves"), titles(list))

        // typed into the search field, which has the focus while typing
        val search = podcasts.findViewById<EditText>(R.id.editSearchPodcast).apply { requestFocus() }
        // The list is read after 1500 ms of idle time, which gives the search time to apply.
        search.setText("printers")
        AppRun.idle(millis = 1500)
        AppRun.show(podcasts)
        assertEquals(listOf("Printers in the hybrid office"), titles(list))

        // typed and sent at once with Enter, which takes the focus from the field
        search.setText("laptop")
        // Only ACTION_DOWN is sent for Enter.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        AppRun.idle(millis = 1500)
        assertEquals(listOf("Choosing a business laptop"), titles(list))
    }

    @Test
    fun theListShowsThePodcastsOfTheChosenFilter() {
        val podcasts = mediaCenter()
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        // In the default order this title comes first. The playlist test relies on that, because
        // it downloads row 0.
        assertEquals("Choosing a business laptop", titles(list).first())

        // the filters screen: topic Services, then back to the list
        podcasts.findViewById<View>(R.id.btnPodcastFilters).performClick()
        val filters = AppRun.next() as PodcastFiltersActivity
        tap(filters.window.decorView, "Topic")
        tap(filters.window.decorView, "Services")
        AppRun.idle(millis = 1000)
        AppRun.show(filters)
        filters.onBackPressed()
        // Robolectric does not hand a finished activity's result to its caller, so the filter
        // screen's result code and intent are passed to the podcasts screen here.
        shadowOf(podcasts).receiveResult(filters.intent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        AppRun.idle(millis = 2000)
        AppRun.show(podcasts)
        assertEquals(listOf("Device as a Service in ten minutes", "Care packs that sell themselves"), titles(list))
    }

    @Test
    fun thePlaylistListsADownloadedPodcast() {
        val podcasts = mediaCenter()
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        // Row 0 is taken from the laid-out rows, and its llPodcastItem opens the detail screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llPodcastItem).performClick()
        val detail = AppRun.next() as PodcastDetailActivity
        shadowOf(detail).clickMenuItem(R.id.action_download)
        AppRun.idle(millis = 2000)
        // The detail screen is finished after the download has had 2000 ms, so the podcasts screen
        // is in front again for its playlist menu item.
        detail.finish()

        shadowOf(podcasts).clickMenuItem(R.id.action_playlist)
        val playlist = AppRun.next()
        assertTrue(playlist is PodcastDownloadActivity)
        val rows = playlist.findViewById<RecyclerView>(R.id.rvDownloads)
        // The wait lasts up to 5000 ms for the playlist to draw the downloaded row.
        AppRun.idle({ titles(rows).isNotEmpty() }, 5000)
        AppRun.show(playlist)
        assertEquals(listOf("Choosing a business laptop"), titles(rows))
    }

    @Test
    fun theAudioServiceStartsAgainWhenTheSystemRestartsItWithNoIntent() {
        AppRun.homeAsGuest()
        // The service is built only after homeAsGuest has set the app up; create runs the
        // service's onCreate.
        val service: Service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // the system restarts a sticky service it has killed with no intent
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }

    /** The media center from the home drawer, once its list shows. */
    private fun mediaCenter(): Activity {
        // Row 5 of the drawer is the media center.
        val drawer = AppRun.homeAsGuest().findViewById<RecyclerView>(R.id.nav_recycler)
        AppRun.idle({ drawer.adapter != null }, 5000)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // drawer is scrolled and idled first.
        drawer.scrollToPosition(5)
        AppRun.idle()
        drawer.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val podcasts = AppRun.next() as PodcastsActivity
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        // The wait lasts until at least one title is drawn, up to 5000 ms, so every test starts on
        // a filled list.
        AppRun.idle({ titles(list).isNotEmpty() }, 5000)
        return podcasts
    }

    /** The titles of the list's rows as drawn. */
    private fun titles(list: RecyclerView) = (0 until list.childCount)
            .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvPodcastTitle)?.text?.toString() }
}
