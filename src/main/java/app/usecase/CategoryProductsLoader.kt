/*
 * Fetches one page of products for a category in the stored locale, saves that page under the
 * category id and emits the same list. Nothing is fetched unless the connection flag passes
 * ConnectionCheck.
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class CategoryProductsLoader(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Product>, CategoryProductsLoader.Param>(scheduler, logger, refreshToken) {

    /**
     * categoryId is both the query and the key the page is saved under; pageIndex selects the
     * page.
     */
    data class Param(
        val categoryId: String,
        val pageIndex: Int
    )

    override fun build(param: Param): Single<List<Product>> {
        return Single.just(loginRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle {
                // Locale first, then the page request, then saveProducts; the list is emitted only
                // after the save completes, so a failed save fails the load even though the
                // products were fetched.
                return@flatMapSingle loginRepository.getLocale().flatMap { wsLocale ->
                    return@flatMap productsRepository.getProducts(
                        wsLocale,
                        param.categoryId,
                        param.pageIndex,
                        emptyList(),
                        null,
                        true
                    ).flatMap { products ->
                        return@flatMap productsRepository.saveProducts(products, param.categoryId)
                            .andThen(Single.just(products))
                    }
                }
            }
    }
}
