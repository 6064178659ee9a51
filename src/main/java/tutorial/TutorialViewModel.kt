/*
 * Describes one render of the tutorial screen. The companion builds the three states the presenter
 * emits, each with content shown. Only fromData sets data, which the fragment takes as the signal
 * to advance a page.
 */
package tutorial

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class TutorialViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val data: Unit? = null,
        val snackMessage: String? = null) {

    override fun toString(): String =
            "TutoViewModel(loadingState=$loadingState, contentState=$contentState, data=$data, snackMessage=$snackMessage)"

    companion object {
        fun ofLoading() = TutorialViewModel(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT)

        fun fromData(data: Unit) = TutorialViewModel(
                contentState = ContentState.CONTENT,
                data = data
        )

        fun ofSnackMessage(snackMessage: String) = TutorialViewModel(
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage)
    }
}
