package app.reactive

import app.usecase.RefreshToken
import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class FlowableTokenRetry<T>(private val repository: RefreshToken?) : Function<Flowable<Throwable>, Publisher<Any>> {
    // Refreshes the token and retries once if the first error is an expired token.
    override fun apply(throwable: Flowable<Throwable>): Publisher<Any> {
        // Each error is paired with a number from Flowable.range(1, 2); only pair 1 may refresh.
        return throwable.zipWith(Flowable.range(1, 2)) { error: Throwable, i: Int -> error to i }
                .flatMap { (error, count) ->
                    if (repository != null && count == 1 && error is TokenExpiredException) {
                        repository.execute(Unit).toSingleDefault(Unit).toFlowable()
                    } else {
                        // Reached for later errors, other exception types, or a null repository.
                        Flowable.error(error)
                    }
                }
    }
}
