/*
 * Builds a conditional Single from a nullable flag and two sources, checking each argument before
 * wrapping it.
 */
package app.reactive

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.plugins.RxJavaPlugins

object SingleFactory {

    fun <R> ifThen(condition: Boolean?, then: SingleSource<out R>, orElse: Single<out R>): Single<R> {
        // A null condition fails at the !! with a NullPointerException, so this message is never
        // reached for it.
        ObjectHelper.requireNonNull(condition!!, "condition is null")
        ObjectHelper.requireNonNull(then, "then is null")
        ObjectHelper.requireNonNull(orElse, "orElse is null")
        // onAssembly lets any installed RxJavaPlugins assembly hook see or replace the new Single.
        return RxJavaPlugins.onAssembly(IfThenSingle<R>(condition, then, orElse))
    }
}
