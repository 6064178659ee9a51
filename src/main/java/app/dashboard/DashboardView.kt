/*
 * Declares the inputs the presenter subscribes to and the renderer of DashboardViewModel states it
 * pushes back.
 */
package app.dashboard

import app.catalog.HeadingParameters
import app.ui.common.ViewRenderer
import io.reactivex.Observable

interface DashboardView : ViewRenderer<DashboardViewModel> {
    /**
     * The emitted strings become the request ids passed to the dashboard use cases.
     */
    fun loadRequests(): Observable<String>

    fun refreshRequests(): Observable<String>

    fun retryRequests(): Observable<String>

    /**
     * The fields of each clicked HeadingParameters become the services screen arguments.
     */
    fun badgeClicks(): Observable<HeadingParameters>

    fun chatClicks(): Observable<Unit>
}
