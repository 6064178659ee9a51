package app.myscore

import app.catalog.MyScore
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * Every factory below builds a fresh state from these defaults, so any field it does not pass
 * resets. For example, showContent clears errorMessage and snackMessage.
 */
data class MyScoreViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: MyScore? = null,
    val routeToLogout: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    companion object Factory {
        /**
         * Keeps contentState at CONTENT while loading, but data is null in this state.
         */
        fun showLoading(): MyScoreViewModel = MyScoreViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        fun showContent(data: MyScore): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.CONTENT,
            data = data
        )

        fun showError(error: String): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )

        fun showRetry(): MyScoreViewModel = MyScoreViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )
        fun showRouteToLogout(): MyScoreViewModel =
            MyScoreViewModel(
                contentState = ContentState.CONTENT,
                routeToLogout = true
            )

        fun showSnackMessage(snackMessage: String): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.CONTENT,
            snackMessage = snackMessage
        )
    }
}
