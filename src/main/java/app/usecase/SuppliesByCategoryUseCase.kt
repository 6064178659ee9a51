/*
 * Loads the supplies list for the given string from the supply repository and converts the result
 * with toSingle(). An empty result therefore signals NoSuchElementException instead of emitting an
 * empty list.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.productdescription.Supplies
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesByCategoryUseCase(private val suppliesRepository: SupplyRepository, scheduler: UseCaseScheduler, logger:UseCaseLogger, refreshToken: RefreshToken) :
    FlowableUseCase<List<Supplies>, String>(scheduler, logger, refreshToken) {
    override fun createFlowable(param: String): w_2<List<Supplies>> {
        return suppliesRepository.observeSupplyList(param).toSingle()
    }
}
