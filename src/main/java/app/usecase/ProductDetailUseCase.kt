/*
 * Loads one product's details. When connected, it searches remotely, stores the result under the
 * category and emits it; offline, it emits the stored detail. A series request with a query skips
 * storage and needs a connection.
 */
package app.usecase

import app.catalog.Product
import app.catalog2.SpecSection
import app.reactive.ConnectionCheck
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.Filter
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

/**
 *
 * Use case to get a product details
 *
 * @property productsRepository
 * @property loginRepository
 *
 **/
class ProductDetailUseCase(private val productsRepository: ProductRepository,
                           private val loginRepository: SettingsRepository,
                           refreshToken: RefreshToken,
                           scheduler: UseCaseScheduler,
                           logger: UseCaseLogger) : FlowableUseCase<Product, ProductDetailUseCase.DetailParam>(scheduler, logger, refreshToken) {


    override fun build(param: DetailParam): Single<Product> {
        // Errors from the stored read become NoConnectedException. The map follows cache(), so the
        // sort reruns on each subscription: with the detailed-specifications tab, specs titled
        // Weight, Colour come out as Colour, Weight, and other tabs keep their order.
        val product = productsRepository.observeProductDetail(param.productId).toSingle()
            .onErrorResumeNext(Single.error(NoConnectedException()))
            .cache()
            .map { product ->
                if (SpecSection.DETAILED_SPECIFICATIONS.apiPath.equals(param.tab)) {
                    return@map product.copy(
                        detailedSpecifications = product.detailedSpecifications.sortedBy { it.title }
                    )
                }
                product
            }

        // The remote result is emitted as fetched rather than re-read from storage, so its
        // specifications are not sorted.
        val productsSearchTask = loginRepository.locale
            .flatMap { locale ->
                productsRepository.searchProducts(locale, param.productId, param.tab, param.filters, param.query)
            }
            .flatMap { product ->
                productsRepository.updateProductDetail(product, param.categoryId)
                    .andThen(Single.just(product))
            }

        // This path neither updates storage nor falls back offline; a rejected ConnectionCheck
        // leaves the Maybe empty, so flatMapSingle fails with NoSuchElementException.
        val singleProduct = if (param.isSerie && param.query != null){
            Single.just(productsRepository.isConnected).filter(
                ConnectionCheck()
            ).flatMapSingle {
                loginRepository.locale
                    .flatMap { locale ->
                        productsRepository.searchProducts(locale, param.productId, param.tab, param.filters, param.query)
                    }
            }
        } else {
            SingleFactory.ifThen(productsRepository.isConnected,
                productsSearchTask,
                product)
        }

        return singleProduct
    }

    /**
     * Only productId, categoryId and tab are required; by default isSerie is false, which selects
     * the stored path.
     */
    data class DetailParam(val productId: String, val categoryId: String, val tab: String, val filters: List<Filter> = emptyList(), val query: String? = null,val isSerie: Boolean = false )
}
