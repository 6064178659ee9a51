/*
 * Holds the single immutable screen state that the presenter emits. Each factory builds a new
 * instance that sets only its own fields, so every other field falls back to its constructor
 * default.
 */
package app.pellara

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.productdescription.AssetDocument

data class PellaRaState(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val favorites: List<AssetDocument>? = null,
    val documentName: String = "",
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {

    companion object {
        fun withData(data: String): PellaRaState {
            return PellaRaState(
                contentState = ContentState.CONTENT,
                documentName = data
            )
        }

        /**
         * Keeps contentState at CONTENT, so showing the loading state does not switch the content
         * off. favorites falls back to null and documentName to an empty string.
         */
        fun loading(): PellaRaState =
            PellaRaState(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT
            )

        fun withSnackMessage(snackMessage: String): PellaRaState {
            return PellaRaState(
                contentState = ContentState.CONTENT,
                snackMessage = snackMessage
            )
        }

        fun withFavorites(favList: List<AssetDocument>): PellaRaState {
            return PellaRaState(
                contentState = ContentState.CONTENT,
                favorites = favList
            )
        }
    }

    /**
     * Replaces the generated toString with a fixed label, and prints favorites under the key
     * favoriteDocument.
     */
    override fun toString(): String {
        return "FavoritesSuppliesViewModel(" +
            "loadingState=$loadingState, " +
            "contentState=$contentState, " +
            "favoriteDocument=$favorites, " +
            "documentName=$documentName, " +
            "errorMessage=$errorMessage, " +
            "snackMessage=$snackMessage)"
    }
}
