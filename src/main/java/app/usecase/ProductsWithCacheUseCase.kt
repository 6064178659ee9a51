package app.usecase

import app.catalog.Category
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.ProductRepository
import data.remote.SettingsRepository
import he.k_2
import he.w_2

/**
 * Serves categories from the network when connected, otherwise from the local cache; both paths
 * end in the same cached-category stream.
 */
class ProductsWithCacheUseCase(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Category>, Unit>(scheduler, logger, refreshToken) {

    override fun build(param: Unit): w_2<List<Category>> {
        // Cached categories; fails with NoConnectedException when nothing is cached
        val cacheSingle = (productsRepository.observeCategories()
            .j(NonEmptyListMapper)
            .y(k_2.i(NoConnectedException()))
            .C())
        // The fetched list replaces the displayed categories, and the result is then taken from
        // cacheSingle, so both branches share one empty-cache rule.
        val networkSingle = (loginRepository.getLocale()
            .n { locale -> productsRepository.getCategories(locale) }
            .n { list -> productsRepository.replaceDisplayed(list).e(cacheSingle) })

        return SingleFactory.ifThen(productsRepository.isConnected(), networkSingle, cacheSingle)
    }

    /**
     * An empty list maps to k_2.h(), so an empty cache counts as nothing cached.
     */
    private object NonEmptyListMapper : (List<Category>) -> k_2<List<Category>>  {
        override fun invoke(it: List<Category>): k_2<List<Category>> {
            return if (it.isEmpty()) {
                k_2.h()
            } else {
                k_2.o(it)
            }
        }
    }
}
