/*
 * Returns the category list from one of two Singles, chosen by SingleFactory.ifThen on the
 * connection flag. One is a network path that replaces the stored categories and then reads them
 * back. The other reads the cache alone. Both end in the same cache read.
 */
package app.usecase

import app.catalog.Category
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.exception.NoConnectedException
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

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
            .flatMap(NonEmptyListMapper)
            .switchIfEmpty(k_2.error(NoConnectedException()))
            .toSingle())
        // The fetched list is not emitted directly: after replaceDisplayed completes, cacheSingle
        // reads the store again, so a fetch that stores an empty list also ends in
        // NoConnectedException.
        val networkSingle = (loginRepository.getLocale()
            .flatMap { locale -> productsRepository.getCategories(locale) }
            .flatMap { list -> productsRepository.replaceDisplayed(list).andThen(cacheSingle) })

        // isConnected() is called once when build runs, not when the returned Single is
        // subscribed.
        return SingleFactory.ifThen(productsRepository.isConnected(), networkSingle, cacheSingle)
    }

    /**
     * An empty list maps to k_2.empty(), so an empty cache counts as nothing cached.
     */
    private object NonEmptyListMapper : (List<Category>) -> k_2<List<Category>>  {
        override fun invoke(it: List<Category>): k_2<List<Category>> {
            return if (it.isEmpty()) {
                k_2.empty()
            } else {
                k_2.just(it)
            }
        }
    }
}
