/*
 * Immutable state rendered for a product screen, built by companion factory functions that each
 * set only one or two aspects such as the data, share, badges, flags, image or error. LoadingState
 * and ContentState separate progress from what is displayed.
 */
package app.product

import android.graphics.Bitmap
import app.catalog.Badge
import app.catalog.Product
import app.catalog.Share
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * Every field has a default, so a factory that names only a few fields leaves all others at NONE
 * or null.
 */
data class ProductViewState(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: Product? = null,
    val share: Share? = null,
    val badgesUnlocked: List<Badge>? = null,
    val enableDownloadAction: Boolean? = null,
    val productIsSynchronized: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null,
    val holderImage: Bitmap? = null
) {
    companion object {
        /**
         * Pairs LOADING with CONTENT rather than NONE, unlike retrying, which pairs RETRY with
         * ERROR.
         */
        fun loading(): ProductViewState = ProductViewState(
            loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT
        )

        /**
         * For example, fullProductState(true, false) yields enableDownloadAction true and
         * productIsSynchronized false, with data, share and badges left null.
         */
        fun fullProductState(
            enableDownloadAction: Boolean,
            productIsSynchronized: Boolean
        ): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT,
            enableDownloadAction = enableDownloadAction,
            productIsSynchronized = productIsSynchronized
        )

        fun fromBadges(badgesUnlocked: List<Badge>): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT,
            badgesUnlocked = badgesUnlocked
        )

        fun createData(data: Product): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT, data = data
        )

        fun shareState(share: Share): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT, share = share
        )

        /**
         * Only errorState and retrying set ERROR; retrying carries no error message.
         */
        fun errorState(error: String): ProductViewState = ProductViewState(
            contentState = ContentState.ERROR, errorMessage = error
        )

        /**
         * A null holderImage gives a state that differs from the default only in contentState
         * being CONTENT.
         */
        fun imageState(holderImage: Bitmap?): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT, holderImage = holderImage
        )

        /**
         * Reports a holder image problem through snackMessage while keeping contentState CONTENT,
         * so it is not an ERROR state.
         */
        fun holderImageError(snackMessage: String): ProductViewState = ProductViewState(
            contentState = ContentState.CONTENT, snackMessage = snackMessage
        )

        /**
         * The only factory that sets loadingState to RETRY.
         */
        fun retrying(): ProductViewState = ProductViewState(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )
    }
}
