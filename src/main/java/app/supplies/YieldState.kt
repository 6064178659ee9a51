/*
 * Immutable snapshot of the supplies screen, built through the Factory functions for content, ink
 * detail, error and loading.
 */
package app.supplies

import app.ui.common.ContentState
import app.ui.common.LoadingState
import j8.DisplayableInfo
import j8.InkFullInformation
import com.fenbenor.domain.model.yield.Ink

/**
 * Every field has a default, so the factories set only what differs.
 */
class YieldState(
    val loadingState: LoadingState = LoadingState.NONE,
    private val contentState: ContentState = ContentState.NONE,
    val items: List<DisplayableInfo>? = listOf(),
    val ink: Ink? = null,
    private val errorMessage: String? = null,
    private val subtitle: String? = null
) {

    companion object Factory {

        fun fromItems(data: List<DisplayableInfo>): YieldState {
            return YieldState(
                contentState = ContentState.CONTENT,
                items = data
            )
        }

        /**
         * Also carries the ink details alongside its groups.
         */
        fun fromInk(data: InkFullInformation): YieldState {
            return YieldState(
                contentState = ContentState.CONTENT,
                items = data.listDisplayableInfo,
                ink = data.inkInfo
            )
        }

        /**
         * An error state keeps the default empty items and no ink.
         */
        fun error(error: String): YieldState {
            return YieldState(
                contentState = ContentState.ERROR,
                errorMessage = error
            )
        }

        /**
         * Loading is paired with CONTENT rather than NONE, with items left as an empty list.
         */
        fun loading(): YieldState {
            return YieldState(
                loadingState = LoadingState.LOADING,
                contentState = ContentState.CONTENT
            )
        }

    }
}
