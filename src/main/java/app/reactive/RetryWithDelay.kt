package app.reactive

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Holds an error back for a while on [postScheduler] before passing it on, so the retry state
 * shows before the error state. It serves as the handler of onErrorResumeNext (it gets the
 * throwable), as the handler of retryWhen (it gets the stream of throwables, and the delayed error
 * ends the retrying) and, through compose, as a transformer of the stream itself.
 */
class RetryWithDelay<T : Any>(private val postScheduler: Scheduler) : Function<T, ObservableSource<Nothing>>, ObservableTransformer<T, T> {
    /**
     * Passed with timeUnit and postScheduler; 1 with SECONDS means one second.
     */
    private val retryCount = 1
    private val timeUnit = TimeUnit.SECONDS

    override fun apply(throwable: T): ObservableSource<Nothing> {
        return when (throwable) {
            is Throwable -> delayError(throwable)
            is Observable<*> -> throwable.flatMap { error -> delayError<Nothing>(error as Throwable) }
            else -> throw IllegalArgumentException("Neither an error nor a stream of errors: $throwable")
        }
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext(Function<Throwable, ObservableSource<T>> { delayError(it) })

    /**
     * Each throwable is wrapped, then handed to Observable.error as an error.
     */
    private fun <R> delayError(throwable: Throwable): Observable<R> {
        return Observable.just(throwable)
                .delay(retryCount.toLong(), timeUnit, postScheduler)
                .flatMap { Observable.error<R>(it) }
    }
}
