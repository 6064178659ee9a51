package app.rx

import io.reactivex.Observable

/**
 * One upstream subscription for every subscriber, dropped when the last one leaves.
 */
fun <T> Observable<T>.shared(): Observable<T> = share()

/**
 * Like [shared], and a late subscriber first gets the latest state.
 */
fun <T> Observable<T>.shareState(): Observable<T> = replay(1).refCount()

/**
 * The view states of a screen, shared, the latest one replayed to a late subscriber.
 */
fun <T> Observable<T>.asViewState(): Observable<T> = shareState()
