/*
 * Immutable state for one render of the account screen. Each Factory method builds the state for
 * one phase and leaves the other fields null or NONE.
 */
package account

import app.catalog.Account
import app.catalog.Badge
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class AccountViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: Account? = null,
    val badgesUnlocked: List<Badge>? = null,
    val routeToLogout: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    companion object Factory {
        /**
         * Loading keeps contentState CONTENT, so progress shows while the content stays visible.
         */
        fun createLoading(): AccountViewModel {
            return AccountViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }

        fun createData(data: Account): AccountViewModel {
            return AccountViewModel(contentState = ContentState.CONTENT, data = data)
        }

        fun createError(error: String): AccountViewModel {
            return AccountViewModel(contentState = ContentState.ERROR, errorMessage = error)
        }

        fun createRetrying(): AccountViewModel {
            // RETRY together with ERROR shows the retry control in place of the content.
            return AccountViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
        }

        fun createRouteToLogout(): AccountViewModel {
            return AccountViewModel(contentState = ContentState.CONTENT, routeToLogout = true)
        }

        /**
         * Keeps the content visible with data null, so the profile already shown stays as it is
         * under the snackbar.
         */
        fun createErrorFeedback(snackMessage: String): AccountViewModel {
            return AccountViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
        }
    }
}
