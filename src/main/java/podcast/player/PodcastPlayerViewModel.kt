/*
 * Holds one screen state of the podcast player. Each companion factory sets only the fields of one
 * state and leaves the rest at their defaults, NONE or null.
 */
package podcast.player

import app.catalog.Podcast
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class PodcastPlayerViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val podcast: Podcast? = null,
        val podcastToOpen: Podcast? = null,
        val errorMessage: String? = null,
        val snackMessage: String? = null
) {
    companion object {
        fun loadingState(): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT)
        }

        /**
         * The podcast stays null here, and only podcastToOpen carries the podcast to open.
         */
        fun openPodcastState(podcastToOpen: Podcast): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(contentState = ContentState.CONTENT,
                    podcastToOpen = podcastToOpen)
        }

        /**
         * Pairs the RETRY loading state with ERROR content and carries no message.
         */
        fun retryState(): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(loadingState = LoadingState.RETRY,
                    contentState = ContentState.ERROR)
        }

        fun createData(podcast: Podcast): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(contentState = ContentState.CONTENT,
                    podcast = podcast)
        }

        fun errorState(error: String): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(contentState = ContentState.ERROR,
                    errorMessage = error)
        }

        /**
         * Keeps contentState CONTENT and sets only snackMessage, unlike errorState, which switches
         * to ERROR.
         */
        fun snackState(snackMessage: String): PodcastPlayerViewModel {
            return PodcastPlayerViewModel(contentState = ContentState.CONTENT,
                    snackMessage = snackMessage)
        }
    }
}
