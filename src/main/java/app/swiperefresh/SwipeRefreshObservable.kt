/*
 * Turns a SwipeRefreshLayout's refresh gestures into an RxJava stream of Unit. Subscribing
 * installs a listener that emits once per refresh, and disposing that listener removes it from the
 * view again. The stream never completes on its own.
 */
package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.threading.MainThreadChecker
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import kotlin.Unit

internal class SwipeRefreshObservable(
    private val view: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, the subscription ends here and no listener is
        // attached.
        if (!MainThreadChecker.checkMainThread(observer)) {
            return
        }

        val listener = RefreshListener(view, observer)
        // The observer receives the disposable before the listener is set, so it can cancel before
        // any refresh event arrives.
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }

    private class RefreshListener(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // Refreshes that arrive after disposal are dropped instead of being sent on.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Detaching from the view stops it from calling this listener.
            view.setOnRefreshListener(null)
        }
    }
}
