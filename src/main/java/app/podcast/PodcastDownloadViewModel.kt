/*
 * Holds one render state for the podcast download screen. Each companion factory sets the loading
 * and content states plus the list, error text or snack text, and leaves the other fields at their
 * NONE or null defaults.
 */
package app.podcast

import app.catalog.Podcast
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class PodcastDownloadViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: List<Podcast>? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null,
) {
    companion object {

        /**
         * Loading pairs LOADING with CONTENT, while retry pairs RETRY with ERROR.
         */
        fun loading() = PodcastDownloadViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT,
        )

        fun retry() = PodcastDownloadViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR,
        )

        fun success(data: List<Podcast>) = PodcastDownloadViewModel(
            contentState = ContentState.CONTENT,
            data = data,
        )

        fun error(error: String) = PodcastDownloadViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error,
        )

        fun snack(snackMessage: String) = PodcastDownloadViewModel(
            contentState = ContentState.CONTENT,
            snackMessage = snackMessage,
        )
    }
}
