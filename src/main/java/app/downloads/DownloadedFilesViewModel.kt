/*
 * Holds one immutable UI state that DownloadedFilesFragment.render applies. The companion
 * factories fix the loadingState/contentState pair for each situation and leave every other field
 * at its null or NONE default.
 */
package app.downloads

import app.catalog.Podcast
import app.catalog.Product
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class DownloadedFilesViewModel
constructor(val loadingState : LoadingState = LoadingState.NONE,
            val contentState : ContentState = ContentState.NONE,
            val data : DownloadedFilesData? = null,
            val routeToLogout : Boolean? = null,
            val errorMessage : String? = null,
            val snackMessage : String? = null)
{
    companion object {

        /**
         * Content stays CONTENT while loading, so render keeps the current list visible under the
         * progress indicator.
         */
        fun createLoading() = DownloadedFilesViewModel(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT)


        /**
         * RETRY with ERROR makes render show the retry loading state together with the error
         * scroll area.
         */
        fun createRetryLoading() = DownloadedFilesViewModel(
                loadingState = LoadingState.RETRY,
                contentState = ContentState.ERROR)

        fun createRouteToLogout() = DownloadedFilesViewModel(
                loadingState = LoadingState.NONE,
                contentState = ContentState.CONTENT,
                routeToLogout = true)

        fun createContent(data:DownloadedFilesViewModel.DownloadedFilesData) = DownloadedFilesViewModel(
                loadingState = LoadingState.NONE,
                contentState = ContentState.CONTENT,
                data = data)

        fun createError(error: String) = DownloadedFilesViewModel(
                loadingState = LoadingState.NONE,
                contentState = ContentState.ERROR,
                errorMessage = error)

        /**
         * A refresh failure keeps the content state and reports through the snackbar, whereas
         * createError switches to the ERROR layout and sets errorMessage.
         */
        fun createRefreshError(snackMessage: String) = DownloadedFilesViewModel(
                loadingState = LoadingState.NONE,
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage)
    }

    data class DownloadedFilesData(val downloadedProducts : List<Product>, val downloadedPodcasts : List<Podcast>)

}
