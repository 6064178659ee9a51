/*
 * Immutable screen state for the product description view, with loading state, content state and
 * optional payloads, built through the Factory companion methods. Each factory fills only the
 * fields for one situation and leaves the rest at their defaults, so a consumer reads the content
 * state first and then the matching payload.
 */
package app.productdescription

import app.catalog.Badge
import app.catalog.Product
import com.fenbenor.domain.model.Filter
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * Every field has a default (NONE states, null payloads), so a bare constructor call gives an
 * empty state; as a data class, copy() can derive a variant by changing single fields.
 */
data class ProductDescriptionViewModel(val loadingState: LoadingState = LoadingState.NONE,
                                       val contentState: ContentState = ContentState.NONE,
                                       val data: Product? = null,
                                       val badgesUnlocked: List<Badge>? = null,
                                       val errorMessage: String? = null,
                                       val snackMessage: String? = null) {

    companion object Factory {

        /**
         * Sets CONTENT with only the badge list, so data stays null in this state.
         */
        fun createBadges(badgesUnlocked: List<Badge>): ProductDescriptionViewModel {
            return ProductDescriptionViewModel(contentState = ContentState.CONTENT, badgesUnlocked = badgesUnlocked)
        }

        /**
         * Pairs LOADING with CONTENT rather than NONE, and carries no product or message.
         */
        fun loading(): ProductDescriptionViewModel {
            return ProductDescriptionViewModel(loadingState = LoadingState.LOADING,
                                               contentState = ContentState.CONTENT)
        }

        fun retrying(): ProductDescriptionViewModel {
            // Pairs RETRY loading with ERROR content but leaves errorMessage null, unlike
            // createError.
            return ProductDescriptionViewModel(loadingState = LoadingState.RETRY,
                                               contentState = ContentState.ERROR)
        }

        /**
         * The only factory that fills data; loading state stays NONE.
         */
        fun createData(data: Product): ProductDescriptionViewModel {
            return ProductDescriptionViewModel(contentState = ContentState.CONTENT,
                                               data = data)
        }

        /**
         * Pairs ERROR content with the message, and loading stays NONE.
         */
        fun createError(error: String): ProductDescriptionViewModel {
            return ProductDescriptionViewModel(contentState = ContentState.ERROR,
                                               errorMessage = error)
        }
    }

    /**
     * Groups the inputs for a product description request; query is the one nullable field.
     */
    data class Param(val productId: String,
                     val categoryId: String,
                     val tabName: String,
                     val filters: List<Filter>,
                     val query: String?,
                     val isSerie: Boolean)
}
