/*
 * Reads the current locale, fetches its description from CategoryRepository and hands the result
 * to setTheme, completing with Unit once that finishes.
 */
package app.usecase

import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ConfigLocaleUseCase(
    private val configRepository: CategoryRepository,
    private val loginRepository: SettingsRepository,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Unit, Unit>(scheduler, logger) {

    override fun build(param: Unit): Single<Unit> {
        // Nothing here runs until subscription; toSingleDefault turns setTheme's completion into
        // Unit.
        val netStream = loginRepository.locale
            .flatMap { configRepository.fetchDescription(it) }
            .flatMap { loginRepository.setTheme(it).toSingleDefault(Unit) }
        return SingleFactory.ifThen(loginRepository.isConnected, netStream, netStream)
    }
}
