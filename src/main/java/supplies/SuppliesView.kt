/*
 * Exposes the request and click streams the presenter subscribes to in attach, and renders the
 * resulting SuppliesViewModel states.
 */
package supplies

import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface SuppliesView: ViewRenderer<SuppliesViewModel> {

    fun yieldClicks(): Observable<Unit>

    fun supplyCategoryClicks(): Observable<String>

    fun loadRequests(): Observable<Unit>

    fun retryRequests(): Observable<Unit>

    fun refreshRequests(): Observable<Unit>
}
