/*
 * Immutable state that the services screen renders. It defaults to NONE states and a null badge
 * list and message, and initial() changes only contentState to CONTENT.
 */
package app.selvidor

import app.catalog.Badge
import app.ui.common.ContentState
import app.ui.common.LoadingState

data class ServicesViewModel(
        val loadingState: LoadingState = LoadingState.NONE,
        val contentState: ContentState = ContentState.NONE,
        val badgesUnlocked: List<Badge>? = null,
        val snackMessage: String? = null) {
    companion object {
        fun initial(): ServicesViewModel {
            return ServicesViewModel(
                    contentState = ContentState.CONTENT)
        }
    }
}
