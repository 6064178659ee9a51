package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import kotlin.Unit

/**
 * Create an observable for refresh events.
 */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> {
    // Each call makes a new observable; nothing touches the view until something subscribes.
    return SwipeRefreshObservable(this)
}
