/*
 * Holds one immutable screen state for the team view. The factories pair loading and content
 * states with optional team data or messages. Any field not set defaults to NONE or null.
 */
package myteam

import app.catalog.MyTeam
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class MyTeamViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val data: MyTeam? = null,
        val errorMessage: String? = null,
        val snackMessage: String? = null) {

    companion object {

        /**
         * The content state stays CONTENT, so existing team data stays visible under the progress
         * indicator.
         */
        fun loading(): MyTeamViewModel =
                MyTeamViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

        fun content(data: MyTeam): MyTeamViewModel =
                MyTeamViewModel(contentState = ContentState.CONTENT, data = data)

        fun error(error: String): MyTeamViewModel =
                MyTeamViewModel(contentState = ContentState.ERROR, errorMessage = error)

        /**
         * RETRY pairs with ERROR, so the fragment hides the content and shows the retry view.
         */
        fun retry(): MyTeamViewModel =
                MyTeamViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)

        fun snack(snackMessage: String): MyTeamViewModel =
                MyTeamViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
    }
}
