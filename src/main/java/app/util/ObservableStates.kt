package app.util

import app.product2.AppLogger
import app.rx.shareState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.shared as sharedObservable

fun <T> Observable<T>.shared(): Observable<T> = sharedObservable()

/**
 * A stream of states, shared, the latest one replayed to a late subscriber.
 */
fun <T> Observable<T>.state(): Observable<T> = shareState()

/**
 * Each item as a bare signal, e.g. for takeUntil.
 */
fun <T> Observable<T>.signal(): Observable<Unit> = map { Unit }

/**
 * Results on the main thread. The stream is subscribed where it is attached, as view streams must
 * be on the main thread; the use cases inside run on their own schedulers.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())

/**
 * Logs each item with the message built from it.
 */
fun <T> Observable<T>.logOnNext(message: (T) -> String): Observable<T> =
    doOnNext { item -> AppLogger.logMessage { message(item) } }

typealias ObservableUtils = app.reactive.ObservableUtils
