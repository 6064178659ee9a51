/*
 * Holds one immutable snapshot of the asset screen: loading and content state, the latest like and
 * view results, the favorite documents, a document name, an optional download URL and an optional
 * snack message. Snapshots are built through the companion factories, so each one describes a
 * single event instead of being merged with the previous state.
 */
package app.productdescription2

import app.ui.common.ContentState
import app.ui.common.LoadingState
import com.fenbenor.domain.model.productdescription.AssetDocument

class AssetScreenState(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val documentLike: Triple<Int, Int, Boolean> = Triple(-1, 0, false),
    val documentView: Pair<Int, Int> = Pair(-1, 0),
    val favoriteDocument: List<AssetDocument> = emptyList(),
    val documentName: String = "",
    val downloadUrl: String? = null,
    val snackMessage:String?=null
) {

    /**
     * Every factory builds a fresh state with contentState CONTENT and sets one field; all other
     * fields fall back to their defaults. So, for example, a state from error carries
     * an empty favorites list and an empty documentName.
     */
    companion object AssetScreenStateFactory {



        /**
         * The given string is stored in documentName, and downloadUrl keeps its null default.
         */
        fun downloadUrl(data: String): AssetScreenState {
            return AssetScreenState(contentState = ContentState.CONTENT,documentName = data)
        }

        /**
         * The only factory that sets loadingState to LOADING; every other factory leaves it at
         * NONE.
         */
        fun loading(): AssetScreenState {
            return AssetScreenState(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }

        fun error(snackMessage: String): AssetScreenState {
            return AssetScreenState(contentState = ContentState.CONTENT,snackMessage = snackMessage)
        }

        fun documents(favList: List<AssetDocument>): AssetScreenState {
            return AssetScreenState(contentState = ContentState.CONTENT, favoriteDocument = favList)
        }

        fun likeResult(first: Int, second: Int, third: Boolean): AssetScreenState {
            return AssetScreenState(contentState = ContentState.CONTENT,
                    documentLike = Triple(first, second, third))
        }

        fun viewResult(first: Int, second: Int): AssetScreenState {
            return AssetScreenState(contentState = ContentState.CONTENT,
                    documentView = Pair(first, second))
        }

        /**
         * Sets no field besides contentState, so all remaining fields keep their defaults.
         */
        fun noContent(): AssetScreenState {
            return AssetScreenState(
                    contentState = ContentState.CONTENT
            )
        }
    }
}
