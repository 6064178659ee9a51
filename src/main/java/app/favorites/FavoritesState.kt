package app.favorites

import app.catalog.Favorites
import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.productdescription.AssetDocument

class FavoritesState(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val favoritesProduct: Favorites? = null,
    val favoritesSupplies: List<AssetDocument> = emptyList(),
    val notificationNumber: Int? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {

    companion object Factory {

        /**
         * Loading keeps contentState at CONTENT, so the content area stays selected while loading.
         */
        fun ofLoading() = FavoritesState(
            loadingState = LoadingState.LOADING,
            contentState = ContentState.CONTENT
        )

        fun ofContent(favoritesProducts: Favorites, favoritesSupplies: List<AssetDocument>, notificationNumber: Int) =
            FavoritesState(
                contentState = ContentState.CONTENT,
                favoritesProduct = favoritesProducts,
                favoritesSupplies = favoritesSupplies,
                notificationNumber = notificationNumber
            )

        fun ofError(errorMessage: String) =
            FavoritesState(contentState = ContentState.ERROR, errorMessage = errorMessage)

        /**
         * Retry pairs a RETRY loading state with ERROR content.
         */
        fun ofRetry() = FavoritesState(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )

        /**
         * A snack state keeps CONTENT but carries no favorites, supplies or count.
         */
        fun ofSnackMessage(snackMessage: String) =
            FavoritesState(
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage
            )
    }

    override fun toString(): String {
        return "FavoritesViewModel(loadingState=$loadingState, contentState=$contentState, favoritesProduct=$favoritesProduct, favoritesSupplies=$favoritesSupplies, notificationNumber=$notificationNumber, errorMessage=$errorMessage, snackMessage=$snackMessage)"
    }

    /**
     * Compares the same seven fields that hashCode mixes, so equal states always hash equally.
     * Keep both lists in step when adding a field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesState) return false
        if (loadingState != other.loadingState) return false
        if (contentState != other.contentState) return false
        if (favoritesProduct != other.favoritesProduct) return false
        if (favoritesSupplies != other.favoritesSupplies) return false
        if (notificationNumber != other.notificationNumber) return false
        if (errorMessage != other.errorMessage) return false
        if (snackMessage != other.snackMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = loadingState.hashCode()
        result = 31 * result + contentState.hashCode()
        // Null fields contribute 0. Multiplying by 31 spreads each field; for example, two fields
        // a and b give 31 * a + b.
        result = 31 * result + (favoritesProduct?.hashCode() ?: 0)
        result = 31 * result + favoritesSupplies.hashCode()
        result = 31 * result + (notificationNumber?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (snackMessage?.hashCode() ?: 0)
        return result
    }
}
