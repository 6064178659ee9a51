package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import kotlin.Unit

/**
 * Utility that wraps refreshes calls in observables.
 */
object RefreshObservables {
    /**
     * Create an observable for [view] refresh events.
     */
    @JvmStatic
    fun refreshes(view: SwipeRefreshLayout): Observable<Unit> {
        // Delegates to the extension, so both entry points share one subscription behaviour.
        return view.refreshes()
    }
}
