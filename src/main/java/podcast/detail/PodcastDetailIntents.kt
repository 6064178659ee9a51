/*
 * Declares the user actions the detail screen exposes to its presenter, each emitting the podcast
 * media id.
 */
package podcast.detail

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface PodcastDetailIntents : ViewRenderer<PodcastDetailViewModel> {

    fun intentLikePodcast(): Observable<String>
    fun intentPlayerClicks(): Observable<String>
    fun intentInitialLoad(): Observable<String>
    fun intentErrorRetry(): Observable<String>
    fun intentRefresh(): Observable<String>
}
