/*
 * Fetches the asset documents for the id given as param directly from the supply repository.
 */
package app.usecase

import com.fenbenor.domain.model.productdescription.AssetDocument
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SupplyRepository
import io.reactivex.Single

/**
 * It takes no refresh token and calls the FlowableUseCase constructor with only scheduler and
 * logger.
 */
class SupplyDocumentsLoader(
    private val suppliesRepository: SupplyRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) :
    FlowableUseCase<List<AssetDocument>, String>(scheduler, logger){
    override fun build(param: String): Single<List<AssetDocument>> = suppliesRepository.getAssetDocuments(param)
}
