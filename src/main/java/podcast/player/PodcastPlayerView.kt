/*
 * Declares the input streams the presenter reads. In snackRequests, each id is paired with whether
 * it first goes through viewPodcast.
 */
package podcast.player

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface PodcastPlayerView : ViewRenderer<PodcastPlayerViewModel> {
    val podcastIdStream: Observable<String>
    val retryStream: Observable<String>
    val downloadStream: Observable<String>
    val screenActions: Observable<Unit>
    val snackRequests: Observable<Pair<String, Boolean>>
}
