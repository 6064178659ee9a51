package leaderboard

import app.catalog.LeaderBoard
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * UI state of the leaderboard screen.
 */
data class LeaderBoardViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: LeaderBoard? = null,
    val clearShowMore: Boolean = false,
    val enableShowMore: Boolean = true,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    /**
     * Each factory starts from the constructor defaults, so any state built here drops earlier
     * data and messages and has enableShowMore true. loadingState() pairs LOADING with CONTENT, and
     * refreshingState() pairs RETRY with ERROR.
     */
    companion object {
        fun loadingState() =
            LeaderBoardViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

        fun refreshingState() =
            LeaderBoardViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)

        fun createData(data: LeaderBoard) =
            LeaderBoardViewModel(contentState = ContentState.CONTENT, data = data)

        fun errorState(error: String) =
            LeaderBoardViewModel(contentState = ContentState.ERROR, errorMessage = error)

        fun snackError(snackMessage: String) =
            LeaderBoardViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
    }
}
