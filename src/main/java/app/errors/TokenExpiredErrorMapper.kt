/*
 * Turns an upstream error into a failed Single, the shape `Single.onErrorResumeNext` accepts: an
 * HTTP 401 becomes `TokenExpiredException`, and every other error, HTTP or not, is passed on
 * unchanged.
 */
package app.errors

import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class TokenExpiredErrorMapper<T> : Function<Throwable, SingleSource<T>> {

    @Throws(Throwable::class)
    override fun apply(error: Throwable): SingleSource<T> {
        // The returned Single never succeeds; each branch below ends in `Single.error`.
        return Single.just(error)
                .flatMap {
                    if (it is HttpException) {
                        when (it.code()) {
                            401 -> Single.error<T>(TokenExpiredException())
                            else -> Single.error<T>(it)
                        }
                    } else {
                        Single.error<T>(it)
                    }
                }
    }

    companion object
}
