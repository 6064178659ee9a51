/*
 * Use case that emits a single false for a Unit parameter, passing its scheduler and logger to the
 * FlowableUseCase base class.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import io.reactivex.Single as w_2

class ConstantFalse(
    private val accountRepository: AccountRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Boolean, Unit>(scheduler, logger) {

    override fun build(param: Unit): w_2<Boolean> {
        return w_2.just(false)
    }
}
