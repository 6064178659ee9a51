/*
 * Immutable snapshot of everything render needs. The factories set the field combinations that the
 * presenter emits; fields left out keep their defaults.
 */
package categories

import app.catalog.Category
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class CategoriesViewModel(val loadingState: LoadingState = LoadingState.NONE,
                               val contentState: ContentState = ContentState.NONE,
                               val data: List<Category>? = null,
                               val errorMessage: String? = null,
                               val snackMessage: String? = null) {
    companion object {
        /**
         * Keeps the content state at CONTENT, so a previously shown list stays visible under the
         * spinner.
         */
        fun loadingState() =
                CategoriesViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)

        /**
         * Pairs the RETRY indicator with the ERROR content, so the error area stays visible while
         * the retry runs.
         */
        fun retryState() =
                CategoriesViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)

        fun contentState(data: List<Category>) =
                CategoriesViewModel(contentState = ContentState.CONTENT, data = data)

        /**
         * Data is null here, so the list keeps its old items behind the error area.
         */
        fun errorState(error: String) =
                CategoriesViewModel(contentState = ContentState.ERROR, errorMessage = error)

        /**
         * Keeps content visible with null data, so the list is left unchanged while the message
         * shows.
         */
        fun snackState(snackMessage: String) =
                CategoriesViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
    }
}
