/*
 * Holds immutable state snapshots for the contact-support screen, which the fragment's render
 * method draws. Each factory sets a content or loading state plus at most one payload and leaves
 * every other field at its default. So a snapshot carries one event, and null fields leave the
 * matching views unchanged. The nested ContactRequest carries the fields read from the form when
 * send is pressed.
 */
package contactsupport

import app.catalog.ContactSupport
import app.ui.common.ContentState
import app.ui.common.LoadingState

/**
 * The nullable Booleans are one-shot signals: null means there is nothing to act on, and render
 * checks them with let.
 */
data class ContactSupportViewModel(
    val loadingState: LoadingState = LoadingState.NONE,
    val contentState: ContentState = ContentState.NONE,
    val data: ContactSupport? = null,
    val email: String? = null,
    val formComplete: Boolean? = null,
    val formSend: Boolean? = null,
    val routeToLogout: Boolean? = null,
    val errorMessage: String? = null,
    val snackMessage: String? = null
) {
    companion object FACTORY {
        @JvmStatic
        fun createContactState(data: ContactSupport, email: String): ContactSupportViewModel {
            return ContactSupportViewModel(contentState = ContentState.CONTENT,
                    data = data,
                    email = email
            )
        }

        @JvmStatic
        fun createError(error: String): ContactSupportViewModel {
            return ContactSupportViewModel(contentState = ContentState.ERROR,
                    errorMessage = error)
        }

        @JvmStatic
        fun createFormComplete(isComplete: Boolean): ContactSupportViewModel {
            // Keeps CONTENT so the form stays shown while the button state changes.
            return ContactSupportViewModel(contentState = ContentState.CONTENT,
                    formComplete = isComplete)
        }

        @JvmStatic
        fun createSubmitSuccess(result: Boolean): ContactSupportViewModel {
            return ContactSupportViewModel(contentState = ContentState.CONTENT,
                    formSend = result)
        }

        @JvmStatic
        fun createLoading(): ContactSupportViewModel {
            // Pairs the progress indicator with CONTENT so the form stays visible underneath it.
            return ContactSupportViewModel(loadingState = LoadingState.LOADING,
                    contentState = ContentState.CONTENT
            )
        }

        @JvmStatic
        fun createRetryLoading(): ContactSupportViewModel {
            // Pairs retry with ERROR, the state in which the error view is shown.
            return ContactSupportViewModel(loadingState = LoadingState.RETRY,
                    contentState = ContentState.ERROR)
        }

        @JvmStatic
        fun createRouteToLogout(): ContactSupportViewModel {
            return ContactSupportViewModel(contentState = ContentState.CONTENT,
                    routeToLogout = true)
        }
        
        @JvmStatic
        fun createSendError(snackMessage: String): ContactSupportViewModel {
            // A send failure uses snackMessage rather than errorMessage and keeps CONTENT, so the
            // filled form stays on screen.
            return ContactSupportViewModel(contentState = ContentState.CONTENT,
                snackMessage = snackMessage)
        }
    }
    
    /**
     * Built per send click from the form fields. Region and country both come from one field's
     * "region - country" text.
     */
    data class ContactRequest(
        val email: String,
        val subject: String,
        val region: String,
        val country: String,
        val message: String,
        val issueType: String
    )
}
