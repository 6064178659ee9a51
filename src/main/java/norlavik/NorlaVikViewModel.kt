/*
 * Holds one immutable render state. The defaults mean no loading, no content, no routing and no
 * message, and each factory sets only the fields its state needs.
 */
package norlavik

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class NorlaVikViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val routeToHome: Boolean? = null,
    val snackMessage: String? = null
){


    companion object Factory {
        /**
         * Content stays visible while the progress shows.
         */
        fun createLoading(): NorlaVikViewModel =
            NorlaVikViewModel(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT
            )

        fun createRouteHome(): NorlaVikViewModel =
            NorlaVikViewModel(
                contentState = ContentState.CONTENT,
                routeToHome = true
            )

        /**
         * Receives text the presenter has already mapped from the error.
         */
        fun createSnackMessage(snackMessage: String): NorlaVikViewModel =
            NorlaVikViewModel(
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage
            )
    }




}
