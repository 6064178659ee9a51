package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import he.w_2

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

  /**
   * Order is connectivity check, locale, count, detail, store; the emitted product carries the
   * fetched count.
   */
  override fun build(param: Param): w_2<Product> {
    return w_2.t(productsRepository.isConnected())
      .m(ConnectionCheck())
      .m { loginRepository.getLocale() }
      .n { cacheWsLocale ->
        productsRepository.countProducts(cacheWsLocale, param.productId)
          .n { nbProducts ->
            productsRepository.observeProductDetail(param.productId)
              .C()
              .u { product ->
                product.copy(count = nbProducts)
              }
          }.n { product ->
            productsRepository.updateProductDetail(product, param.categoryId)
              .z(product)
          }
      }
  }


  data class Param(val productId: String, val categoryId: String)
}
