/*
 * Sets the products' last-updated date to one month before now and then selects a category by the
 * stored locale.
 */
package app.usecase

import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date

class RecentProducts constructor(
    private val productsRepository: ProductRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : CompletableUseCase<Unit>(scheduler, logger, refreshToken) {

    private fun lastMonth(): Date {
        return Calendar.getInstance().also { cal ->
            cal.time = Date()
            // Calendar.add moves the day back when it does not fit the earlier month and keeps the
            // time of day, so March 31 becomes the last day of February.
            cal.add(Calendar.MONTH, -1)
        }.time
    }

    override fun build(param: Unit): Completable {
        // Observable.just holds one date, so the chain runs once. The date is computed when build
        // runs, and andThen holds off the locale lookup until setLastUpdated completes.
        return Observable.just(lastMonth()).flatMapCompletable { date ->
            productsRepository.setLastUpdated(date).andThen(
                loginRepository.getLocale().flatMapCompletable { locale ->
                    productsRepository.selectCategory(locale)
                }
            )
        }
    }
}
