/*
 * Immutable screen state whose defaults are NONE and null. Every factory sets CONTENT, and only
 * loading() sets LOADING.
 */
package login

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class LoginViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val isLogged :Boolean? = null,
        val errorMessage: String? = null,
        val snackMessage: String? = null
){
    companion object {
        fun loading() = LoginViewModel(loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT)

        fun snackMessage(snackMessage: String) =
                LoginViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)

        /**
         * Only this factory sets isLogged. loading() and snackMessage() leave it null, so the
         * presenter navigates home only after a successful call.
         */
        fun loggedIn(loginStatus : Boolean) = LoginViewModel(contentState = ContentState.CONTENT, isLogged = loginStatus)
    }
}
