package app.usecase2

import app.reactive.FlowableTokenRetry
import app.usecase.RefreshTokenUseCase
import io.reactivex.Maybe as k_2
import io.reactivex.MaybeSource as m_2
import io.reactivex.MaybeTransformer as n_2

/**
 * Base for use cases built from createSingle; each of scheduler, logger and refreshToken is
 * optional and unused when null.
 */
abstract class SingleUseCase<R, P>(
        private val scheduler: UseCaseScheduler? = null,
        private val logger: UseCaseLogger? = null,
        private val refreshToken: RefreshTokenUseCase? = null
) {
    

    /**
     * Runs the source on the run scheduler and returns its result on the post scheduler,
     * unless no scheduler is set or the call is unscheduled.
     */
    private fun applySchedulers(unscheduled: Boolean, source: k_2<R>): m_2<R> {
        // The return inside inline let exits applySchedulers; with no scheduler the source comes
        // back unchanged.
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
    private fun createSchedulerTransformer(unscheduled: Boolean): n_2<R, R> {
        return n_2() { upstream -> applySchedulers(unscheduled, upstream) }
    }

    /**
     * The scheduler transformer comes before the logging callbacks and FlowableTokenRetry; each
     * result is logged as "Name : input => result".
     */
    private fun execute(input: P, unscheduled: Boolean): k_2<R> {
        logger?.logMessage { "${this::class.java.simpleName} : $input" }
        return createSingle(input).compose(
                createSchedulerTransformer(unscheduled)
        ).doOnError {
            logger?.logError { it }
        }.doOnSuccess {
            logger?.logMessage { "${this::class.java.simpleName} : $input => $it" }
        }.retryWhen(
                FlowableTokenRetry<R>(
                    refreshToken
                )
        )
    }

    

    /**
     * Creates the source for the given input.
     *
     * @param input Use case data
     */
    protected open fun createSingle(input: P): k_2<R> = build(input)

    /**
     * Creates the source for the given input; a use case overrides either this or createSingle.
     *
     * @param param Use case data
     */
    protected open fun build(param: P): k_2<R> =
            throw UnsupportedOperationException("${this::class.java.simpleName} overrides neither build nor createSingle")
    
    /**
     * Always scheduled when a scheduler is set; this class offers no unscheduled variant.
     */
    fun execute(input: P): k_2<R> {
        return execute(input, false)
    }

    /**
     * Same as execute, so the use case can be called like a function.
     */
    operator fun invoke(input: P): k_2<R> = execute(input)

    
}
