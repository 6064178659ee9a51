/*
 * Immutable screen state that render turns into view visibility and bound data; the factories
 * build the states the presenter emits.
 */
package podcast.detail

import app.catalog.Podcast
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class PodcastDetailViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val podcast: Podcast? = null,
    val showProgressLike: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
)  {

    companion object {
        /**
         * Content stays visible during loading, so render shows the progress indicator over the
         * existing content.
         */
        fun createLoading() = PodcastDetailViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        /**
         * The loading state remains NONE, so only the like spinner shows and the main progress
         * indicator is hidden.
         */
        fun createLikeLoading() = PodcastDetailViewModel(
            showProgressLike = true,
            contentState = ContentState.CONTENT
        )

        fun createRetryLoading() = PodcastDetailViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        /**
         * Passing a podcast makes bindDetail fill the views and log the screen view event.
         */
        fun createData(podcast: Podcast) = PodcastDetailViewModel(
            contentState = ContentState.CONTENT,
            podcast = podcast
        )

        fun createError(error: String) = PodcastDetailViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )
    }
}
