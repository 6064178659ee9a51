package app.usecase2

import app.reactive.ObservableTokenRetry
import app.usecase.RefreshTokenUseCase
import io.reactivex.Observable as p_2
import io.reactivex.ObservableSource as s_2
import io.reactivex.ObservableTransformer as t_2

/**
 * Base for use cases built from createObservable; scheduler, logger and refreshToken are optional
 * and skipped when null.
 */
abstract class ObservableUseCase<R, P>(
        private val scheduler: UseCaseScheduler? = null,
        private val logger: UseCaseLogger? = null,
        private val refreshToken: RefreshTokenUseCase? = null
) {
    

    /**
     * Runs the source on the run scheduler and returns its results on the post scheduler,
     * unless no scheduler is set or the call is unscheduled.
     */
    private fun applySchedulers(unscheduled: Boolean, source: p_2<R>): s_2<R> {
        // The return inside inline let exits applySchedulers; no scheduler or an unscheduled call
        // yields the source unchanged.
        scheduler?.let {
            if (!unscheduled) {
                return source
                        .subscribeOn(it.run)
                        .observeOn(it.post)
            }
        }
        return source
    }


    /**
     * Creates transformer to apply schedulers.
     */
    private fun createSchedulerTransformer(unscheduled: Boolean): t_2<R, R> {
        return t_2() { 
            upstream -> applySchedulers(unscheduled, upstream)
        };
    }

    /**
     * The scheduler transformer is applied before the logging callbacks and the
     * ObservableTokenRetry wrapper; each emitted value is logged as "Name : input => value".
     */
    private fun execute(input: P, unscheduled: Boolean): p_2<R> {
        logger?.logMessage { "${this::class.java.simpleName} : $input" }
        return createObservable(input).compose(
                createSchedulerTransformer(unscheduled)
        ).doOnError {
            logger?.logError { it }
        }.doOnNext {
            logger?.logMessage { "${this::class.java.simpleName} : $input => $it" }
        }.retryWhen(
                ObservableTokenRetry<R>(
                    refreshToken
                )
        )
    }

    

    /**
     * Creates the source for the given input.
     *
     * @param input Use case data
     */
    protected open fun createObservable(input: P): p_2<R> = build(input)

    /**
     * Creates the source for the given input; a use case overrides either this or createObservable.
     *
     * @param param Use case data
     */
    protected open fun build(param: P): p_2<R> =
            throw UnsupportedOperationException("${this::class.java.simpleName} overrides neither build nor createObservable")
    
    /**
     * Always passes false, so a set scheduler is always applied here.
     */
    fun execute(input: P): p_2<R> {
        return execute(input, false)
    }

    /**
     * Same as execute, so the use case can be called like a function.
     */
    operator fun invoke(input: P): p_2<R> = execute(input)
    
    
}
