/*
 * Provides the supplies list either from a locale-based network fetch, which is saved to the
 * store, or from the stored list. The choice is handed to SingleFactory.ifThen together with the
 * isConnected() value, which is read when createFlowable runs.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.productdescription.Supplies
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single

class SuppliesUseCase(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshToken
) : FlowableUseCase<List<Supplies>, Unit>(scheduler, logger, refreshToken) {
    /**
     * Maps an empty list to an empty Maybe, so [] counts as nothing stored and leads to
     * NoConnectedException, while a list with one item passes through.
     */
    private object SuppliesEmptyCheck {
        fun toSingleOrEmpty(supplies: List<Supplies>): Maybe<List<Supplies>> =
            if (supplies.isEmpty()) Maybe.empty() else Maybe.just(supplies)
    }

    override fun createFlowable(param: Unit): Single<List<Supplies>> {
        val cacheSupplies = suppliesRepository.observeSupplies().flatMap(SuppliesEmptyCheck::toSingleOrEmpty)
            .switchIfEmpty(Maybe.error(NoConnectedException()))
            .toSingle()

        // If saving the fetched list fails, the stored list is returned instead, and that can
        // itself fail with NoConnectedException when the store is empty.
        val netSupplies = loginRepository.locale
            .flatMap { suppliesRepository.getSupplyList(it) }
            .flatMap { suppliesRepository.saveSupplies(it).onErrorResumeNext(cacheSupplies) }
        return SingleFactory.ifThen(suppliesRepository.isConnected(), netSupplies, cacheSupplies)
    }
}
