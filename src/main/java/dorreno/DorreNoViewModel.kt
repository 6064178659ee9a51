/*
 * An immutable snapshot of the category screen. Each factory method sets only the fields its state
 * needs and leaves the rest at their defaults.
 */
package dorreno

import app.catalog.Category
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class DorreNoViewModel(val loadingState: LoadingState = LoadingState.NONE,
                                            val contentState: ContentState = ContentState.NONE,
                                            val data: List<Category>? = null,
                                            val errorMessage: String? = null,
                                            val snackMessage: String? = null) {

    companion object Factory {

        /**
         * Pairs the loading flag with the content state, so progress shows while the content area
         * stays visible.
         */
        fun loadingState(): DorreNoViewModel {
            return DorreNoViewModel(
                    loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT)
        }

        /**
         * Keeps the error area up while the retry indicator shows.
         */
        fun retryState(): DorreNoViewModel {
            return DorreNoViewModel(
                    loadingState = LoadingState.RETRY,
                    contentState = ContentState.ERROR)
        }

        fun contentState(data: List<Category>): DorreNoViewModel {
            return DorreNoViewModel(
                    contentState = ContentState.CONTENT,
                    data = data)
        }

        fun errorState(error: String): DorreNoViewModel {
            return DorreNoViewModel(
                    contentState = ContentState.ERROR,
                    errorMessage = error)
        }

        /**
         * A content state with null data, so the fragment keeps the list already shown and only
         * shows the message.
         */
        fun snackMessageState(snackMessage: String): DorreNoViewModel {
            return DorreNoViewModel(
                    contentState = ContentState.CONTENT,
                    snackMessage = snackMessage)
        }
    }
}
