/*
 * Turns an upstream error into a failed Single, the shape `Single.onErrorResumeNext` accepts: an
 * HTTP 404 becomes `NoResultFind404Exception`, and every other error, HTTP or not, is passed on
 * unchanged.
 */
package app.errors

import com.fenbenor.domain.exception.NoResultFind404Exception
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class NotFoundErrorMapper<T> : Function<Throwable, SingleSource<T>> {

    @Throws(Throwable::class)
    override fun apply(error: Throwable): SingleSource<T> {
        // The returned Single never succeeds; each branch below ends in `Single.error`.
        return Single.just(error)
                .flatMap {
                    if (it is HttpException) {
                        when (it.code()) {
                            404 -> Single.error<T>(NoResultFind404Exception())
                            else -> Single.error<T>(it)
                        }
                    } else {
                        Single.error<T>(it)
                    }
                }
    }

    companion object
}
