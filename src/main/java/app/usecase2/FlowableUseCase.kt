package app.usecase2

import app.reactive.FlowableTokenRetry
import app.usecase.RefreshTokenUseCase
import io.reactivex.SingleSource as a0_2
import io.reactivex.SingleTransformer as b0_2
import io.reactivex.Single as w_2

/**
 * Base for use cases built from createFlowable; scheduler, logger and refreshToken are optional
 * and skipped when null.
 */
abstract class FlowableUseCase<R, P>(
        private val scheduler: UseCaseScheduler? = null,
        private val logger: UseCaseLogger? = null,
        private val refreshToken: RefreshTokenUseCase? = null
) {
    

    /**
     * Runs the source on the run scheduler and returns its result on the post scheduler,
     * unless no scheduler is set or the call is unscheduled.
     */
    private fun applySchedulers(unscheduled: Boolean, source: w_2<R>): a0_2<R> {
        // The return inside inline let exits applySchedulers; a null scheduler ignores the
        // unscheduled flag.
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
    private fun createSchedulerTransformer(unscheduled: Boolean): b0_2<R, R> {
        return b0_2() { 
            upstream -> applySchedulers(unscheduled, upstream)
        };
    }

    /**
     * The scheduler transformer is applied before the logging callbacks and FlowableTokenRetry;
     * each emitted value is logged as "Name : input => value".
     */
    private fun execute(input: P, unscheduled: Boolean): w_2<R> {
        logger?.logMessage { "${this::class.java.simpleName} : $input" }
        return createFlowable(input).compose(
                createSchedulerTransformer(unscheduled)
        ).doOnError {
            logger?.logError { it }
        }.doOnSuccess {
            logger?.logMessage { "${this::class.java.simpleName} : $input => $it" }
        }.retryWhen(FlowableTokenRetry<R>(
            refreshToken
        ))
    }

    

    /**
     * Creates the source for the given input.
     *
     * @param input Use case data
     */
    protected open fun createFlowable(input: P): w_2<R> = build(input)

    /**
     * Creates the source for the given input; a use case overrides either this or createFlowable.
     *
     * @param param Use case data
     */
    protected open fun build(param: P): w_2<R> =
            throw UnsupportedOperationException("${this::class.java.simpleName} overrides neither build nor createFlowable")
    
    fun execute(input: P): w_2<R> {
        return execute(input, false)
    }

    /**
     * Same as execute, so the use case can be called like a function.
     */
    operator fun invoke(input: P): w_2<R> = execute(input)
    
    /**
     * Same chain as execute, but the run and post schedulers are never applied.
     */
    fun executeUnscheduled(input: P): w_2<R> {
        return execute(input, true)
    }
    
    
}
