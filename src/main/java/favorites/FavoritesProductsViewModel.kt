/*
 * Holds one immutable favorites screen state, built through named factories that each set a fixed
 * mix of loading state, content state and payload fields and leave the rest at their null or NONE
 * defaults.
 */
package favorites

import app.catalog.Product
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class FavoritesProductsViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: List<Product>? = null,
    val notificationNumber: Int? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {

    companion object factory {

        /**
         * The only factory that sets data and notificationNumber; loadingState stays NONE.
         */
        fun content(
            data: List<Product>,
            notificationNumber: Int
        ) = FavoritesProductsViewModel(
            contentState = ContentState.CONTENT,
            data = data,
            notificationNumber = notificationNumber
        )

        /**
         * Content state stays CONTENT while loading, whereas retrying() pairs RETRY with ERROR.
         */
        fun loading() = FavoritesProductsViewModel(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        /**
         * Sets no message fields.
         */
        fun retrying() = FavoritesProductsViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        /**
         * Keeps contentState CONTENT and puts the failure in snackMessage rather than
         * errorMessage, which only error() sets.
         */
        fun refreshError(
            snackMessage: String
        ) = FavoritesProductsViewModel(
            contentState = ContentState.CONTENT,
            snackMessage = snackMessage
        )

        /**
         * Unlike retrying(), loadingState stays NONE here.
         */
        fun error(
            error: String
        ) = FavoritesProductsViewModel(
            contentState = ContentState.ERROR,
            errorMessage = error
        )
    }
}
