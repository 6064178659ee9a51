package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

class ProductDetailUseCase2(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Product, ProductDetailUseCase2.ProductDetailParam>(scheduler, logger, refreshToken) {

    override fun build(param: ProductDetailParam): w_2<Product> {
        // Connectivity is read once, when build runs; every later step sits behind this
        // ConnectionCheck.
        val checkConnection = w_2.just(productsRepository.isConnected())
            .filter(ConnectionCheck())
        return checkConnection.flatMapSingle {
            loginRepository.getLocale()
                .flatMap { productsRepository.searchProducts(it, param.productId, param.tab, emptyList(), null) }
                .flatMap {
                    // After the update, the stored detail of the fetched product (stored under
                    // its own id, which a sku id is not) is observed, with NoConnectedException
                    // supplied as the error for that lookup.
                    productsRepository.updateProductDetail(it, param.categoryId)
                       .andThen(productsRepository.observeProductDetail(it.id).switchIfEmpty(k_2.error(NoConnectedException())).toSingle())
                }
                .flatMap  { product ->
                    val detailSingle = productsRepository.saveProduct(product)
                    // a failed save still delivers the fetched product
                    detailSingle.toSingleDefault(product).onErrorReturn { product }
                }
        }
    }

    /**
     * categoryId selects where the detail is updated; tab is used only by the search.
     */
    data class ProductDetailParam(val productId: String, val categoryId: String, val tab: String)
}
