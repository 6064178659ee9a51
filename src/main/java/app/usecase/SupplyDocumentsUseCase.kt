package app.usecase

import com.fenbenor.domain.model.productdescription.AssetDocument
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.SupplyRepository
import io.reactivex.Single

class SupplyDocumentsUseCase(
        private val suppliesRepository: SupplyRepository,
        scheduler: UseCaseScheduler,
        logger: UseCaseLogger
) : FlowableUseCase<List<AssetDocument>, UserDocument>(scheduler, logger) {
    override fun createFlowable(param: UserDocument): Single<List<AssetDocument>> {
        return suppliesRepository
                .getAssetDocuments(param.user)
                .map{
                    val newArray = it.toMutableList()
                    // If an entry with the same id exists, that stored entry is removed (its counts
                    // may differ from the document's). Otherwise the document is appended.
                    if (it.find { x -> x.id == param.doc.id }?.let { found -> newArray.remove(found) } == null) {
                        newArray.add(param.doc)
                    }
                    suppliesRepository.saveAssets(param.user, newArray)
                    newArray
                }
    }
}
