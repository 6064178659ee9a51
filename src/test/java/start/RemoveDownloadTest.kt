package start

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.downloads.DownloadedItemsAdapter
import com.google.android.material.button.MaterialButton
import com.fenbenor.presentation.scenes.downloadedfiles.DownloadedFilesActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.hp.salescentral.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A podcast download swiped away in Downloads leaves the header's count and tab and stays removed when Downloads opens again. */
class RemoveDownloadTest : AppRunTest() {
    @Test
    fun aRemovedPodcastDownloadStaysRemoved() {
        val home = AppRun.homeAsGuest()
        val drawer = home.findViewById<RecyclerView>(R.id.nav_recycler)
        AppRun.idle({ drawer.adapter != null }, 5000)

        // the media center (drawer row 5): the first podcast's page, its download button
        val podcasts = drawerRow(drawer, 5)
        val list = podcasts.findViewById<RecyclerView>(R.id.podcast_list)
        AppRun.idle({ list.findViewHolderForAdapterPosition(0) != null }, 5000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llPodcastItem).performClick()
        val detail = AppRun.next() as PodcastDetailActivity
        shadowOf(detail).clickMenuItem(R.id.action_download)
        AppRun.idle(millis = 2000)
        detail.finish()
        podcasts.finish()

        // Downloads (drawer row 6), its podcasts: the download, swiped away
        val downloads = podcastsInDownloads(drawer)
        val rows = downloads.findViewById<RecyclerView>(R.id.recyclerViewDownloadedFiles)
        assertEquals(2, rows.adapter!!.itemCount)
        swipeAway(rows, rows.findViewHolderForAdapterPosition(1)!!.itemView)
        AppRun.idle(millis = 2000)
        // the header counts what is left, its podcasts tab still checked; Products switches
        assertTrue("Podcasts (0)" in AppRun.show(downloads))
        assertEquals(1, rows.adapter!!.itemCount)
        val header = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(header.findViewById<MaterialButton>(R.id.podcastsButton).isChecked)
        header.findViewById<View>(R.id.productsButton).performClick()
        AppRun.idle()
        assertTrue((rows.adapter as DownloadedItemsAdapter).isShowingProducts())
        downloads.finish()

        // opened again, Downloads lists only its header
        val again = podcastsInDownloads(drawer)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recyclerViewDownloadedFiles).adapter!!.itemCount)
    }

    private fun drawerRow(drawer: RecyclerView, row: Int): Activity {
        drawer.scrollToPosition(row)
        AppRun.idle()
        drawer.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return AppRun.next()
    }

    /** Opens Downloads from the drawer and shows its podcasts tab. */
    private fun podcastsInDownloads(drawer: RecyclerView): Activity {
        val downloads = drawerRow(drawer, 6) as DownloadedFilesActivity
        AppRun.idle(millis = 1000)
        downloads.findViewById<View>(R.id.podcastsButton).performClick()
        AppRun.idle()
        return downloads.also { AppRun.show(it) }
    }

    /** A finger moving [row] leftwards across the whole list. */
    private fun swipeAway(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        val x = { step: Int -> list.width * (1f - step / 10f) - 1 }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x(0), y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10L, MotionEvent.ACTION_MOVE, x(step), y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x(10), y, 0))
    }
}
