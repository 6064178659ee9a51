package app.usecase

import app.catalog.Product
import app.reactive.ConnectionCheck
import app.usecase2.ObservableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.EmptyDataException
import data.remote.ProductRepository
import data.remote.SettingsRepository
import he.k_2
import he.p_2
import he.w_2

class ProductWithFallbackUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : ObservableUseCase<Product, ProductCategoryKey>(scheduler, logger) {

    override fun build(param: ProductCategoryKey): p_2<Product> {
        val cacheObservable = productsRepository.observeProductDetail(param.productId)
        val netObservable = loginRepository.getLocale()
            .n { productsRepository.fetchProductDetails(it, param.productId) }
            .n { product ->
                if (param.categoryId != "0") {
                    // A categoryId of "0" skips the category update, so the fetched product is
                    // emitted as it came.
                    productsRepository.updateProductDetail(product, param.categoryId)
                        .e(cacheObservable.C())
                } else {
                    w_2.t(product)
                }
            }.H()

        // EmptyDataException marks an empty cache; the recovery below turns only that case into a
        // network load.
        val firstNotValue = cacheObservable.y(k_2.i(EmptyDataException())).B()

        // cached product first, followed by network updates when online
        return firstNotValue.F { first ->
            if (loginRepository.isConnected()) {
                netObservable.r0(first)
            } else {
                p_2.T(first)
            }
        }.d0 {
            recoverFromEmptyData(netObservable, it)
        }
    }

    /**
     * Any throwable other than EmptyDataException is handed to p_2.B as is, with no network retry.
     */
    private fun recoverFromEmptyData(netObservable: p_2<Product>, throwable: Throwable): p_2<Product> {
        return if (throwable is EmptyDataException) {
            // With no cached product the network is the only source, so connectivity is checked
            // before trying it.
            w_2.t(loginRepository.isConnected())
                .m(ConnectionCheck())
                .l { netObservable }
        } else {
            p_2.B(throwable)
        }
    }

}
