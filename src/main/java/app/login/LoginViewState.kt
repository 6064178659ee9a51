/*
 * Holds one immutable snapshot of the login screen's state, where each field defaults to NONE or
 * null so a snapshot sets only what it needs. The companion factories build the usual snapshots,
 * and each of them sets contentState to CONTENT. Being a data class, two snapshots with the same
 * six values are equal, and copy can derive variants.
 */
package app.login

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class LoginViewState(
        val loadingState:LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val data: LoginViewState.AuthData? = null,
        val isLogged: Boolean? = null,
        val needToSetIsPrivateForChallenge: Boolean? = null,
        val snackMessage: String? = null
){

    /**
     * withAuthData, withNeedToSetIsPrivate and loading all set loadingState to LOADING. Only withSnackMessage
     * leaves it at NONE.
     */
    companion object factory {
        fun withAuthData(data: AuthData): LoginViewState {
            return LoginViewState(
                    loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT,
                    data = data
            )
        }

        /**
         * This also forces isLogged to true, so this snapshot always reports a logged-in user
         * while data stays null.
         */
        fun withNeedToSetIsPrivate(needToSetIsPrivateForChallenge: Boolean): LoginViewState{
            return LoginViewState(
                    loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT,
                    isLogged = true,
                    needToSetIsPrivateForChallenge = needToSetIsPrivateForChallenge

            )
        }

        fun loading(): LoginViewState {
            return LoginViewState(
                    loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT
            )
        }

        /**
         * Only the message is set here, so data, isLogged and needToSetIsPrivateForChallenge read
         * as null.
         */
        fun withSnackMessage(snackMessage: String) : LoginViewState {
            return LoginViewState(
                    contentState = ContentState.CONTENT,
                    snackMessage = snackMessage
            )
        }
    }

    data class AuthData(val url: String,
                        val redirectUri: String
    ) {
        /**
         * The text is labelled "Data" rather than the class name, so logs show AuthData under that
         * label.
         */
        override fun toString(): String {
            return "Data(url=$url, redirectUri=$redirectUri)"
        }
    }

    override fun toString(): String {
        // The printed label is LoginHPViewModel rather than the class name, so search logs for
        // that text.
        return "LoginHPViewModel(loadingState=$loadingState, contentState=$contentState, data=$data, isLogged=$isLogged, needToSetIsPrivateForChallenge=$needToSetIsPrivateForChallenge, snackMessage=$snackMessage)"
    }


}
