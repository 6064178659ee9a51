/*
 * Turns a boolean flag into a Completable that completes when true and errors with
 * PersistenceException when false.
 */
package app.reactive

import com.fenbenor.domain.exception.PersistenceException
import io.reactivex.Completable
import io.reactivex.functions.Function

class FlagToCompletable : Function<Boolean, Completable> {

    override fun apply(flag: Boolean): Completable {
        return if (flag) Completable.complete() else Completable.error(PersistenceException())
    }
}
