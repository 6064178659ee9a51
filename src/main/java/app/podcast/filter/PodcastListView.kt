/*
 * Declares the screen contract the presenter drives: event streams for loading, retrying,
 * refreshing, filter and query changes, podcast clicks and filter-apply taps, plus showing the
 * filters screen. Rendering comes from ViewRenderer of PodcastsViewModel.
 */
package app.podcast.filter

import android.content.Intent
import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2

interface PodcastListView : ViewRenderer<PodcastsViewModel> {

    fun initialLoad(): p_2<Unit>

    fun retryRequests(): p_2<Unit>

    fun refreshRequests(): p_2<Unit>

    fun filterChanges(): p_2<List<Filter>>

    fun queryChanges(): p_2<String>

    fun podcastClicks(): p_2<PodcastRequest>

    fun filterApplyRequests(): p_2<Unit>

    fun showFilters(intent: Intent)

}
