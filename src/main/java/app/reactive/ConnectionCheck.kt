/*
 * Lets a true connection flag through an RxJava filter, and throws NoConnectedException when it is
 * false.
 */
package app.reactive

import com.fenbenor.domain.exception.NoConnectedException
import io.reactivex.functions.Predicate

class ConnectionCheck : Predicate<Boolean> {

    override fun test(isConnected: Boolean): Boolean {
        return  if (isConnected) true else throw NoConnectedException()
    }
}
