package app.usecase2

import io.reactivex.Scheduler as v_2

/**
 * Schedulers for use cases.
 *
 * @property run Scheduler on which use case will be executed.
 * @property post Scheduler on which result will be returned.
 */
data class UseCaseScheduler(
    val run: v_2,
    val post: v_2
) {
    /**
     * Same form as the generated data-class text; new properties must be added here by hand.
     */
    override fun toString(): String {
        return "UseCaseScheduler(run=$run, post=$post)"
    }
}
