/*
 * Immutable state for one render of the compare screen, with a factory for each state the
 * presenter emits.
 */
package compare2

import app.catalog.Product
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class CompareViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val data: Pair<Product, Product>? = null,
        val errorMessage: String? = null,
        val snackMessage: String? = null
) {
    /**
     * Each factory leaves unnamed fields at their defaults. For example, createData has
     * loadingState NONE, so progress is turned off, and error has a null data pair, so the list
     * keeps its current rows.
     */
    companion object {
        fun loading() = CompareViewModel(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT)

        fun error(error: String) = CompareViewModel(
                contentState = ContentState.ERROR,
                errorMessage = error
        )

        fun createData(data: Pair<Product, Product>) = CompareViewModel(
                contentState = ContentState.CONTENT,
                data = data
        )

        fun retry() = CompareViewModel(
                loadingState = LoadingState.RETRY,
                contentState = ContentState.ERROR)
    }
}
