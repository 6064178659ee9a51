/*
 * Returns the supply repository's getSupplyCode Single for the given string unchanged, emitting
 * one String. The refreshToken is passed on to the base class.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SupplyUseCase(private val suppliesRepository: SupplyRepository, refreshToken: RefreshToken, scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    FlowableUseCase<String, String>(scheduler, logger, refreshToken) {
    override fun createFlowable(param: String): w_2<String> {
        return suppliesRepository.getSupplyCode(param)

    }
}
