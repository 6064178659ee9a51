package app.util

import app.product2.AppLogger
import app.rx.shareState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
 * Work on the io scheduler, results on the main thread.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Logs each item with the message built from it.
 */
fun <T> Observable<T>.logOnNext(message: (T) -> String): Observable<T> =
    doOnNext { item -> AppLogger.logMessage { message(item) } }

typealias ObservableUtils = app.reactive.ObservableUtils
