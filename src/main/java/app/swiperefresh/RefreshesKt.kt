package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import he.Observable
import mf.Unit

/**
 * Create an observable for refresh events.
 */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> {
    // Each call makes a new observable; nothing touches the view until something subscribes.
    return SwipeRefreshObservable(this)
}
