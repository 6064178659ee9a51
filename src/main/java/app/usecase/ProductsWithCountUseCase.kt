/*
 * Recounts a product for the stored locale, writes the count into the cached detail, saves it
 * under the category and emits the updated product; for example, a count of 12 yields
 * product.copy(count = 12).
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class ProductsWithCountUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshTokenUseCase,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
)
  : FlowableUseCase<Product, ProductsWithCountUseCase.Param>(
  runScheduler,
  logger, refreshToken) {

  override fun build(param: Param): w_2<Product> {
    // When ConnectionCheck rejects the connection state, flatMapSingle on the empty Maybe fails
    // with NoSuchElementException, and a missing cached detail fails the same way at toSingle.
    return w_2.just(productsRepository.isConnected())
      .filter(ConnectionCheck())
      .flatMapSingle { loginRepository.getLocale() }
      .flatMap { cacheWsLocale ->
        productsRepository.countProducts(cacheWsLocale, param.productId)
          .flatMap { nbProducts ->
            productsRepository.observeProductDetail(param.productId)
              .toSingle()
              .map { product ->
                product.copy(count = nbProducts)
              }
          }.flatMap { product ->
            productsRepository.updateProductDetail(product, param.categoryId)
              .toSingleDefault(product)
          }
      }
  }


  /**
   * productId picks the product to count and read, while categoryId is used only when saving.
   */
  data class Param(val productId: String, val categoryId: String)
}
