/*
 * Reads the cached supplies list and exposes it as a single, passing the token refresh use case to
 * the base class.
 */
package app.usecase

import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.productdescription.Supplies
import data.remote.SupplyRepository
import io.reactivex.Single as w_2

class SuppliesCacheUseCase(
  private val suppliesRepository: SupplyRepository,
  runScheduler: UseCaseScheduler,
  logger: UseCaseLogger,
  refreshToken: RefreshTokenUseCase
) : FlowableUseCase<List<Supplies>, Unit>(runScheduler, logger, refreshToken) {

  override fun build(param: Unit): w_2<List<Supplies>> {
    // An empty cache makes toSingle fail with NoSuchElementException.
    return suppliesRepository.getCacheSupplies()
      .toSingle()
  }
}
