package app.reactive

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay<T>(private val postScheduler: Scheduler) : Function<Throwable, ObservableSource<out T>> {
    /**
     * Passed with timeUnit and postScheduler; 1 with SECONDS means one second.
     */
    private val retryCount = 1
    private val timeUnit = TimeUnit.SECONDS

    /**
     * Each throwable is wrapped, then handed to Observable.error as an error.
     */
    override fun apply(throwable: Throwable): ObservableSource<out T> {
        return Observable.just(throwable)
                .delay(retryCount.toLong(), timeUnit, postScheduler)
                .flatMap { Observable.error<T>(it) }
    }
}
