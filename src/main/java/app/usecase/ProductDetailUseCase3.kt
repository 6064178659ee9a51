/*
 * Builds the detail stream for one product and tab by combining a stored copy with a network
 * search. Normally the stored product is emitted first. Unless it is featured, the fetched product
 * follows and is also written back to the store. With no stored copy, the network result is used
 * alone when the connection check passes. A SKU tab with a search query skips the store and only
 * searches.
 */
package app.usecase

import app.catalog.Product
import app.catalog2.SpecSection
import app.reactive.ConnectionCheck
import app.usecase2.ObservableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.EmptyDataException
import com.fenbenor.domain.model.Filter
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class GetProductWithTab(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : ObservableUseCase<Product, GetProductWithTab.ProductDetailParam>(scheduler, logger, refreshToken) {
    data class ProductDetailParam(
        val productId: String,
        val categoryId: String,
        val tab: String,
        val filters: List<Filter>,
        val query: String?,
        val isSerie: Boolean
    )

    /**
     * Only EmptyDataException, raised when the store holds no product, switches to the network
     * stream, and only if ConnectionCheck passes the isConnected() value. Any other error,
     * including a network failure after a cached emission, is passed on.
     */
    private fun fallbackToNetProduct(
        netProduct: Observable<Product>,
        it: Throwable
    ): Observable<Product> {
        return when (it) {
            is EmptyDataException -> {
                Single.just(loginRepository.isConnected())
                    .filter(ConnectionCheck())
                    .flatMapObservable { netProduct }
            }
            else -> Observable.error(it)
        }
    }

    override fun createObservable(param: ProductDetailParam): Observable<Product> {
        val cacheProduct = productsRepository.observeProductDetail(param.productId)
            .map {
                // For this tab, stored detailed specifications are sorted by title, so Weight,
                // Color becomes Color, Weight; other tabs keep the stored order.
                if (param.tab == SpecSection.DETAILED_SPECIFICATIONS.apiPath) {
                    it.copy(detailedSpecifications = it.detailedSpecifications.sortedBy { t -> t.title })
                } else
                    it
            }

        // After the search, the fetched product is saved under the category id, and a failed save
        // is swallowed so the fetched product is still emitted.
        val netProduct = loginRepository.locale
            .flatMap {
                productsRepository.searchProducts(it, param.productId, param.tab, param.filters, param.query)
            }
            .flatMap { productsRepository.updateProductDetail(it, param.categoryId).toSingleDefault(it).onErrorResumeNext(Single.just(it)) }
            .toObservable()

        // Single.just reads isConnected() when createObservable runs, not on subscription; if
        // ConnectionCheck does not pass it, flatMapSingle on the empty Maybe fails with
        // NoSuchElementException.
        return when (param.query != null && param.tab == SpecSection.SKUS.apiPath) {
            true -> Single
                .just(productsRepository.isConnected())
                .filter(ConnectionCheck())
                .flatMapSingle {
                    loginRepository.locale
                        .flatMap {
                            productsRepository.searchProducts(it, param.productId, param.tab, param.filters, param.query)
                        }
                }
                .toObservable()

            false -> cacheProduct
                .switchIfEmpty(Maybe.error(EmptyDataException()))
                .toObservable()
                .flatMap {
                    if (it.isFeatured)
                        Observable.just(it)
                    else
                        netProduct.startWith(it)
                }
                .onErrorResumeNext { error: Throwable -> fallbackToNetProduct(netProduct, error) }

        }
    }
}
