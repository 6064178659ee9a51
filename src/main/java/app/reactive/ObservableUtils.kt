package app.reactive

import io.reactivex.Observable
import app.rx.shareState

/**
 * A presenter subscribes to the streams it binds more than once (for the view and for the streams
 * built from them); these make the subscriptions meet in one upstream subscription.
 */
object ObservableUtils {

    fun <T> prepare(observable: Observable<T>): Observable<T> = observable.share()

    fun <T> safe(observable: Observable<T>): Observable<T> = observable.share()
}

/**
 * Shared, the latest item replayed to a late subscriber.
 */
fun <T> Observable<T>.shareLatest(): Observable<T> = shareState()
