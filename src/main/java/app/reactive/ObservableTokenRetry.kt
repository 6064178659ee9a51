package app.reactive

import app.usecase.RefreshToken
import com.fenbenor.domain.exception.TokenExpiredException
import io.reactivex.Observable
import io.reactivex.functions.Function

class ObservableTokenRetry<T>(private val repository: RefreshToken?) : Function<Observable<Throwable>, Observable<Any>> {
    // Refreshes the token and retries once if the first error is an expired token.
    override fun apply(throwable: Observable<Throwable>): Observable<Any> {
        // Each error is paired with a number from Observable.range(1, 2); only pair 1 may refresh.
        return throwable.zipWith(Observable.range(1, 2)) { error: Throwable, i: Int -> error to i }
                .flatMap { (error, count) ->
                    if (repository != null && count == 1 && error is TokenExpiredException) {
                        repository.execute(Unit).toSingleDefault(Unit).toObservable()
                    } else {
                        // Later errors, other exception types, or a null repository end with that
                        // same error.
                        Observable.error(error)
                    }
                }
    }
}
