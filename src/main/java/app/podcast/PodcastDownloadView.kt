/*
 * Declares the view's inputs: load, retry and refresh triggers carry no data, and snackMessages
 * emits strings.
 */
package app.podcast

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface PodcastDownloadView : ViewRenderer<PodcastDownloadViewModel> {

    fun loadEvents(): Observable<Unit>

    fun retryEvents(): Observable<Unit>

    fun refreshEvents(): Observable<Unit>

    fun snackMessages(): Observable<String>
}
