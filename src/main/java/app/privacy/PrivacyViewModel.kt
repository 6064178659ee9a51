/*
 * Immutable snapshot of the privacy screen. Omitted fields default to NONE or null, and the
 * factory builds the four states the presenter emits.
 */
package app.privacy

import app.ui.common.ContentState
import app.ui.common.LoadingState

data class PrivacyViewModel(val loadingState: LoadingState = LoadingState.NONE,
                            val contentState: ContentState = ContentState.NONE,
                            val data: String? = null,
                            val errorMessage: String? = null,
                            val snackMessage: String? = null) {

    companion object ViewModelFactory {

        /**
         * Loading and success both keep CONTENT, and success resets loadingState to NONE. The
         * fragment therefore hides the progress without hiding the content.
         */
        fun loading(): PrivacyViewModel {
            return PrivacyViewModel(loadingState = LoadingState.LOADING, contentState = ContentState.CONTENT)
        }

        fun success(data: String): PrivacyViewModel {
            return PrivacyViewModel(data = data, contentState = ContentState.CONTENT)
        }

        fun error(error: String): PrivacyViewModel {
            return PrivacyViewModel(errorMessage = error, contentState = ContentState.ERROR)
        }

        /**
         * Keeps ERROR so the error view stays visible beside the retry view.
         */
        fun retry(): PrivacyViewModel {
            return PrivacyViewModel(loadingState = LoadingState.RETRY, contentState = ContentState.ERROR)
        }

    }
}
