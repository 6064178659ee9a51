/*
 * Models the score view's state as an immutable value built by Factory methods, each of which sets
 * contentState plus one case-specific field and leaves the rest at their defaults. Error and retry
 * states use ContentState.ERROR, while loading, data, logout and snack states keep CONTENT.
 */
package app.myscore

import app.catalog.MyScore
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class MyScoreViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: MyScore? = null,
    val routeToLogout: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    companion object Factory {
        fun createLoading(): MyScoreViewModel = MyScoreViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        fun createData(data: MyScore): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.CONTENT,
            data = data
        )

        fun createError(error: String): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )

        fun createRetryLoading(): MyScoreViewModel = MyScoreViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )
        /**
         * routeToLogout is nullable, so every other factory leaves it null rather than false.
         */
        fun createRouteToLogout(): MyScoreViewModel =
            MyScoreViewModel(
                contentState = ContentState.CONTENT,
                routeToLogout = true
            )

        fun createSnack(snackMessage: String): MyScoreViewModel = MyScoreViewModel(
            contentState = ContentState.CONTENT,
            snackMessage = snackMessage
        )
    }
}
