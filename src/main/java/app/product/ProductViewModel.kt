package app.product

import android.graphics.Bitmap
import app.catalog.Badge
import app.catalog.Product
import app.catalog.Share
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * Every field defaults to NONE or null, so each factory below builds a state holding only its own
 * payload; values from an earlier state are never carried over.
 */
data class ProductViewModel(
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
         * Loading is paired with CONTENT rather than NONE.
         */
        fun withLoading(): ProductViewModel = ProductViewModel(
            loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT
        )

        fun withDownloadAction(
            enableDownloadAction: Boolean,
            productIsSynchronized: Boolean
        ): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT,
            enableDownloadAction = enableDownloadAction,
            productIsSynchronized = productIsSynchronized
        )

        fun withBadgesUnlocked(badgesUnlocked: List<Badge>): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT,
            badgesUnlocked = badgesUnlocked
        )

        fun withData(data: Product): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT, data = data
        )

        fun withShare(share: Share): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT, share = share
        )

        /**
         * Only withError and retry set ERROR; retry carries no error message.
         */
        fun withError(error: String): ProductViewModel = ProductViewModel(
            contentState = ContentState.ERROR, errorMessage = error
        )

        /**
         * Null is accepted here, giving a CONTENT state with no payload at all.
         */
        fun withHolderImage(holderImage: Bitmap?): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT, holderImage = holderImage
        )

        fun withSnackMessage(snackMessage: String): ProductViewModel = ProductViewModel(
            contentState = ContentState.CONTENT, snackMessage = snackMessage
        )

        fun retry(): ProductViewModel = ProductViewModel(
            loadingState = LoadingState.RETRY,
            contentState = ContentState.ERROR
        )
    }
}
