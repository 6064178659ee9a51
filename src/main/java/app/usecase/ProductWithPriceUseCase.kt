package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import he.w_2

class ProductWithPriceUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Product, ProductWithPriceUseCase.Param>(scheduler, logger, refreshToken) {

    /**
     * ConnectionCheck runs on the connectivity flag before the locale is read. No product is
     * fetched or updated before that check.
     */
    override fun build(param: Param): w_2<Product> {
        val result = (w_2.t(productsRepository.isConnected())
            .m(ConnectionCheck())
            .m { loginRepository.getLocale() }
            .n { locale ->
                productsRepository.fetchProductName(locale, param.productId)
                    .n { price -> productsRepository.observeProductDetail(param.productId).C().u { product -> product.copy(price = price) } }
                    .n { product -> productsRepository.updateProductDetail(product, param.categoryId).z(product) } })
        return result
    }

    /**
     * productId selects the fetched and observed product. categoryId is used only when storing the
     * update.
     */
    data class Param(val productId: String, val categoryId: String)
}
