/*
 * Loads product categories for the stored locale, replaces the displayed categories with them, and
 * then emits that same list. Because of andThen, subscribers get the list only after the replace
 * Completable has finished, and a failed replace means no list is emitted.
 */
package app.usecase

import app.catalog.Category
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ProductCategories constructor(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Category>, Unit>(scheduler, logger, refreshToken) {
    override fun build(param: Unit): Single<List<Category>> {
        // The connection flag is read when build runs; if the check rejects it, flatMapSingle
        // fails with NoSuchElementException.
        return Single.just(loginRepository.isConnected()).filter(ConnectionCheck()).flatMapSingle {
            loginRepository.getLocale().flatMap { wsLocale ->
                productsRepository.getCategories(wsLocale, true).flatMap { categories ->
                    productsRepository.replaceDisplayed(categories).andThen(
                        Single.just(
                            categories
                        )
                    )
                }
            }
        }
    }
}
