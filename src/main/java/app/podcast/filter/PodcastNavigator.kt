/*
 * Builds and launches screens from the hosting activity: an intent for the filters screen carrying
 * the current filters and query, and the detail screen for a media id.
 */
package app.podcast.filter

import android.content.Intent
import android.os.Bundle
import com.fenbenor.domain.model.Filter
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.fenbenor.presentation.scenes.podcasts.filters.PodcastFiltersActivity
import com.google.gson.Gson as e_2

class PodcastNavigator(private val activity: ABaseActivity, private val gson: e_2) {

    /**
     * Returns the intent without starting it; the presenter passes it to the view's showFilters.
     */
    fun createFiltersIntent(filters: List<Filter>, query: String): Intent =
        PodcastFiltersActivity.createIntent(activity, gson, filters, query)

    fun openPodcastDetail(mediaId: String, bundle: Bundle?) {
        // bundle is passed as the startActivity options and may be null.
        activity.startActivity(PodcastDetailActivity.createIntent(activity, mediaId), bundle)
    }
}
