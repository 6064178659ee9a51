/*
 * Fetches supply yields for the given string, using the stored locale split on hyphens.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Yield
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Single

class SuppliesYield constructor(
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger,
    refreshToken: RefreshToken
) : FlowableUseCase<List<Yield>, String>(scheduler, logger, refreshToken) {
    override fun build(param: String): Single<List<Yield>> {
        val remoteSingle = loginRepository.getLocale().flatMap { locale ->
            val codes = locale.split("-")
            suppliesRepository.getYieldsFor(codes[1], codes[0], param)
        }
        return SingleFactory.ifThen(suppliesRepository.isConnected(), remoteSingle, remoteSingle)
    }
}
