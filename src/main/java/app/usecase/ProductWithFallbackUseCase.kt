/*
 * Emits a product detail as an Observable: the cached detail comes first and, when connected, the
 * network result follows. The network chain fetches by locale and id. Unless the category id is
 * "0", it also stores the product under that category and re-reads it from the cache. An empty
 * cache becomes EmptyDataException, which recoverFromEmptyData turns into the network chain gated
 * by ConnectionCheck.
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.ObservableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.EmptyDataException
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2

class ProductWithFallbackUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : ObservableUseCase<Product, ProductCategoryKey>(scheduler, logger) {

    override fun build(param: ProductCategoryKey): p_2<Product> {
        val cacheObservable = productsRepository.observeProductDetail(param.productId)
        val netObservable = loginRepository.getLocale()
            .flatMap { productsRepository.fetchProductDetails(it, param.productId) }
            .flatMap { product ->
                if (param.categoryId != "0") {
                    productsRepository.updateProductDetail(product, param.categoryId)
                        .andThen(productsRepository.observeProductDetail(product.id).toSingle())
                } else {
                    // With category id "0" the fetched product is emitted as is and nothing is
                    // stored.
                    w_2.just(product)
                }
            }.toObservable()

        val firstNotValue = cacheObservable.switchIfEmpty(k_2.error(EmptyDataException())).toObservable()

        // cached product first, followed by network updates when online
        return firstNotValue.flatMap { first ->
            if (loginRepository.isConnected()) {
                // startWith emits the cached product before the network chain is subscribed; a
                // later network error still reaches onErrorResumeNext and is passed on as an
                // error.
                netObservable.startWith(first)
            } else {
                p_2.just(first)
            }
        }.onErrorResumeNext { throwable: Throwable ->
            recoverFromEmptyData(netObservable, throwable)
        }
    }

    /**
     * Any throwable other than EmptyDataException is handed to p_2.error as is, with no network retry.
     */
    private fun recoverFromEmptyData(netObservable: p_2<Product>, throwable: Throwable): p_2<Product> {
        return if (throwable is EmptyDataException) {
            // If ConnectionCheck drops the flag, the Maybe is empty and flatMapObservable
            // completes without emitting.
            w_2.just(loginRepository.isConnected())
                .filter(ConnectionCheck())
                .flatMapObservable { netObservable }
        } else {
            p_2.error(throwable)
        }
    }

}
