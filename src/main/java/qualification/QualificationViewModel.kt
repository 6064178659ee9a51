/*
 * Screen state the presenter emits. Each factory builds a new instance that sets only the fields
 * of one step and leaves the rest at defaults, so a model never carries over an earlier snack
 * message or success flag.
 */
package qualification

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class QualificationViewModel(val loadingState: LoadingState = LoadingState.NONE,
                                  val contentState: ContentState = ContentState.NONE,
                                  val submitSuccess: Boolean? = null,
                                  val snackMessage: String? = null) {
    companion object {
        fun loadingState(): QualificationViewModel {
            return QualificationViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }

        fun withSnackMessage(snackMessage: String): QualificationViewModel {
            return QualificationViewModel(contentState = ContentState.CONTENT, snackMessage = snackMessage)
        }

        /**
         * Only this factory sets submitSuccess, and the presenter closes the screen when it sees
         * true.
         */
        fun submitSucceeded(): QualificationViewModel {
            return QualificationViewModel(contentState = ContentState.CONTENT, submitSuccess = true)
        }
    }
}
