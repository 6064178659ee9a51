/*
 * Immutable screen state for the yields list, holding loading and content phases, data, login flag
 * and messages. The two factories build the loaded and error states from defaults.
 */
package app.yields

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.Yield

data class YieldViewModel(val loadingState: LoadingState = LoadingState.NONE,
                          val contentState: ContentState = ContentState.NONE,
                          val yieldsData: List<Yield> = emptyList(),
                          val userIsLogged: Boolean = false,
                          val errorMessage: String? = null,
                          val snackMessage: String? = null) {
    companion object {
        /**
         * Only contentState, data and login flag are set; loadingState stays NONE and both
         * messages stay null.
         */
        fun loaded(data: List<Yield>, userIsLogged: Boolean) = YieldViewModel(contentState = ContentState.CONTENT,
                yieldsData = data,
                userIsLogged = userIsLogged)

        /**
         * All other fields go back to their defaults, so an error state has no yields data and
         * userIsLogged is false, even if data was shown before.
         */
        fun error(error: String) = YieldViewModel(contentState = ContentState.ERROR, errorMessage = error)
    }
}
