package app.usecase2

import app.reactive.FlowableTokenRetry
import app.usecase.RefreshTokenUseCase
import io.reactivex.Completable as b_2
import io.reactivex.CompletableSource as f_2
import io.reactivex.CompletableTransformer as g_2

/**
 * Base for use cases built from createCompletable; scheduler, logger and refreshToken are optional
 * and each step using one is skipped when it is null.
 */
abstract class CompletableUseCase<P>(
        private val scheduler: UseCaseScheduler? = null,
        private val logger: UseCaseLogger? = null,
        private val refreshToken: RefreshTokenUseCase? = null
) {
    

    /**
     * Runs the source on the run scheduler and returns its result on the post scheduler,
     * unless no scheduler is set or the call is unscheduled.
     */
    private fun applySchedulers(unscheduled: Boolean, source: b_2): f_2 {
        // The return inside let exits applySchedulers because let is inline; a null scheduler
        // skips the block whatever the flag says.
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
    private fun createSchedulerTransformer(unscheduled: Boolean): g_2 {
        return g_2 { upstream -> applySchedulers(unscheduled, upstream) }
    }

    private fun execute(input: P, unscheduled: Boolean): b_2 {
        logger?.logMessage { "${this::class.java.simpleName} : $input" }
        // The scheduler transformer is applied first, so the error and completion callbacks and
        // the FlowableTokenRetry wrapper are chained onto the scheduled source.
        return createCompletable(input).compose(
                createSchedulerTransformer(unscheduled)
        ).doOnError {
            logger?.logError { it }
        }.doOnComplete {
            logCompletion(input)
        }.retryWhen(FlowableTokenRetry<Unit>(
            refreshToken
        ))
        
    }

    private fun logCompletion(input: P) {
        logger?.logMessage { "${this::class.java.simpleName} : $input => completed" }
    }
    

    /**
     * Creates the source for the given input.
     *
     * @param input Use case data
     */
    protected open fun createCompletable(input: P): b_2 = build(input)

    /**
     * Creates the source for the given input; a use case overrides either this or createCompletable.
     *
     * @param param Use case data
     */
    protected open fun build(param: P): b_2 =
            throw UnsupportedOperationException("${this::class.java.simpleName} overrides neither build nor createCompletable")
    
    fun execute(input: P): b_2 {
        return execute(input, false)
    }

    /**
     * Same as execute, so the use case can be called like a function.
     */
    operator fun invoke(input: P): b_2 = execute(input)
    
    /**
     * Same chain as execute, but the run and post schedulers are never applied, even when set.
     */
    fun executeUnscheduled(input: P): b_2 {
        return execute(input, true)
    }
    
}
