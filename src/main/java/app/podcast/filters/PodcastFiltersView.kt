package app.podcast.filters

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable

/**
 * The first three intents carry the same filters-and-query pair. Selections carry a single value
 * change, and refresh requests carry only a signal.
 */
interface PodcastFiltersView : ViewRenderer<PodcastFiltersViewModel> {

    /**
     * Intent for when filters are first given to Fragment (initial request)
     */
    fun filterIntent(): Observable<Pair<List<Filter>, String>>

    /**
     * Intent for retry action (when error view is shown)
     */
    fun retryIntent(): Observable<Pair<List<Filter>, String>>

    /**
     * Intent on SwipeRefresh action
     */
    fun refreshIntent(): Observable<Pair<List<Filter>, String>>

    /**
     * Intent on FilterValueItem is selected
     */
    fun filterSelections(): Observable<PodcastFiltersViewModel.FilterValueItemSelected>

    /**
     * Intent for when a refresh is requested
     */
    fun refreshRequests(): Observable<Unit>

}
