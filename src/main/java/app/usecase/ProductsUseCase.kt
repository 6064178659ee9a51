/*
 * Loads one page of products for a category, sorted by id. Param picks the source. With
 * withCarePack set, the care-pack loader is used. Otherwise a network fetch, gated by
 * ConnectionCheck, saves the page and sets each product's brand to the category id. For page 1
 * with no filters and no query, stored products come first, and the network is used only when none
 * are stored.
 */
package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.EmptyDataException
import com.fenbenor.domain.model.Filter
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single

class ProductsUseCase(
    private val productsRepository: ProductRepository,
    private val suppliesRepository: SupplyRepository,
    private val loginRepository: SettingsRepository,
    private val productsWithCarePackUseCase: CategoryProductsLoader,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Product>, ProductsUseCase.Param>(scheduler, logger, refreshToken) {

    override fun build(param: Param): Single<List<Product>> {
        // Uses cached products when connected and offline products otherwise; an empty Maybe means
        // nothing is stored for the category.
        val localStream = Single.just(loginRepository.isConnected)
            .flatMapMaybe {
                if (it) {
                    productsRepository.getCachedProducts(param.categoryId)
                } else {
                    productsRepository.getOfflineProducts(param.categoryId)
                }
            }
        val netProduct: Single<List<Product>> = loginRepository.locale
            .flatMap {
                // The literal id supplyCategory routes to SupplyRepository, yet the result is
                // still saved and tagged under that id below.
                if (param.categoryId == "supplyCategory") {
                    suppliesRepository.retrieveProducts(it, param.pageIndex, param.filters, param.query)
                } else {
                    productsRepository.getProducts(it, param.categoryId, param.pageIndex, param.filters, param.query)
                }
            }
            .flatMap { products ->
                // Persist the fetched page, then tag each product with the requested category
                productsRepository.saveProducts(products, param.categoryId)
                    .andThen(Single.just(products.map { it.copy(brand = param.categoryId) }))
            }
        // Connectivity is read once, when build runs; a rejected check leaves the filter empty,
        // which flatMapSingle turns into an error.
        var netProductWithConnectivity: Single<List<Product>> = Single.just(loginRepository.isConnected)
            .filter(ConnectionCheck())
            .flatMapSingle { netProduct }
        // withCarePack is checked before the first-page rule, so care-pack results never come from
        // the local store.
        if (param.withCarePack) {
            netProductWithConnectivity = productsWithCarePackUseCase.executeUnscheduled(
                CategoryProductsLoader.Param(
                    param.categoryId,
                    param.pageIndex
                )
            )
        } else if (param.pageIndex == 1 && param.filters.isEmpty() && param.query == null) {
            // First unfiltered page: serve stored products, falling back to the network when none exist
            val netStream = netProductWithConnectivity
            // Example: page 1, no filters, null query and nothing stored yields
            // EmptyDataException, which falls back to netStream; any other error is passed on
            // unchanged.
            netProductWithConnectivity = localStream
                .switchIfEmpty(Maybe.error(EmptyDataException()))
                .toSingle()
                .onErrorResumeNext {
                    if (it is EmptyDataException) {
                        netStream
                    } else {
                        Single.error(it)
                    }
                }
        }
        // Sorting applies to every branch, including care-pack and stored results.
        return netProductWithConnectivity.map { it.sortedBy { product -> product.id } }
    }

    data class Param(
        val categoryId: String,
        val pageIndex: Int,
        val withCarePack: Boolean,
        val filters: List<Filter> = emptyList(),
        val query: String? = null
    )
}
