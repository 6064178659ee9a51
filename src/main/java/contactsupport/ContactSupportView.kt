package contactsupport

import io.reactivex.Observable
import app.ui.common.ViewRenderer

/**
 * Exposes the event streams the presenter subscribes to; states come back through ViewRenderer's
 * render.
 */
interface ContactSupportView : ViewRenderer<ContactSupportViewModel> {

    fun submitEvents(): Observable<ContactSupportViewModel.ContactRequest>

    fun logoutClicks(): Observable<Unit>

    fun retryClicks(): Observable<Unit>

    fun formCompletion(): Observable<Boolean>
}
