/*
 * Immutable screen state for the headings view; the companion factories set the loading and
 * content states for each phase and leave the other fields at their defaults.
 */
package app.headings

import app.catalog.Heading
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class HeadingsViewModel(val loadingState: LoadingState = LoadingState.NONE,
                             val contentState: ContentState = ContentState.NONE,
                             val data: List<Heading>? = null,
                             val notificationNumber: Int? = null,
                             val errorMessage: String? = null,
                             val snackMessage: String? = null) {

    companion object {
        fun loaded(data: List<Heading>, notificationNumber: Int): HeadingsViewModel = HeadingsViewModel(contentState = ContentState.CONTENT, data = data, notificationNumber = notificationNumber)
        /**
         * Loading keeps contentState at CONTENT while data stays null.
         */
        fun createLoading() = HeadingsViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        fun createError(error: String) = HeadingsViewModel(contentState = ContentState.ERROR, errorMessage = error)
        /**
         * RETRY is paired with ERROR, and no errorMessage is set.
         */
        fun retrying() = HeadingsViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
        /**
         * Unlike createError, a refresh failure keeps contentState at CONTENT and carries its text
         * in snackMessage rather than errorMessage.
         */
        fun refreshError(snackMessage: String) = HeadingsViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
    }
}
