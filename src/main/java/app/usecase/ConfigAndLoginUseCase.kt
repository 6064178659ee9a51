/*
 * Runs three steps in order and emits Unit when the last one finishes. It reads the locale from
 * the settings repository, fetches a value from the category repository with it, then hands that
 * value back to the settings repository.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ConfigAndLoginUseCase(private val configRepo: CategoryRepository,
                            private val loginRepo: SettingsRepository,
                            scheduler: UseCaseScheduler,
                            logger: UseCaseLogger) :
        FlowableUseCase<Unit, Unit>(scheduler, logger) {

    override fun createFlowable(param: Unit): Single<Unit> {
        // Each flatMap waits for the previous result. The locale feeds fetchImage, its result
        // feeds addFilter, and toSingleDefault turns addFilter's Completable into a Unit emission.
        val netSingle = loginRepo.getLocale()
            .flatMap { cacheWsLocale -> configRepo.fetchImage(cacheWsLocale) }
            .flatMap { auth -> loginRepo.addFilter(auth).toSingleDefault(Unit) }
        return SingleFactory.ifThen(loginRepo.isConnected(), netSingle, netSingle)
    }
}
