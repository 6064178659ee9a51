/*
 * Chooses between two Single sources by a condition fixed at construction; subscribing hands the
 * observer straight to the chosen source, and the other source is never subscribed.
 */
package app.reactive

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

internal class IfThenSingle<T>(private val condition: Boolean,
                               private val thenSource: SingleSource<out T>,
                               private val orElseSource: SingleSource<out T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        if (condition) {
            thenSource.subscribe(observer)
        } else {
            orElseSource.subscribe(observer)
        }
    }
}
