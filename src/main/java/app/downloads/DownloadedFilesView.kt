package app.downloads

import app.catalog.Podcast
import app.catalog.Product
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import app.ui.common.ViewRenderer
import io.reactivex.Observable

/**
 * Event streams the presenter subscribes to in attach. Resulting states come back through render.
 */
interface DownloadedFilesView : ViewRenderer<DownloadedFilesViewModel> {
    /**
     * Product Clicked
     */
    fun productClicks(): Observable<NavigationEvent>

    /**
     * Requests loading the downloads; the user's login is checked first.
     */
    fun logoutRequests(): Observable<Unit>

    /**
     * Each emission reloads with a retry loading state and delayed retries.
     */
    fun retryRequests(): Observable<Unit>

    /**
     * Reloads without a loading state. Failures are shown as a refresh error.
     */
    fun refreshRequests(): Observable<Unit>

    /**
     * Fires when a user wants to see more information about a podcast.
     */
    fun podcastClicks(): Observable<PodcastRequest>

    /**
     * A product should be unchecked from downloaded list.
     */
    fun deleteProductRequests(): Observable<Product>

    /**
     * A podcast should be unchecked from downloaded list.
     */
    fun deletePodcastRequests(): Observable<Podcast>

}
