/*
 * Fetches a title from the category repository for the locale stored in settings, but only after a
 * connection check passes.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class ContactSupportWsLocale constructor(
    private val contactSupportRepository: CategoryRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<String, Unit>(scheduler, logger, refreshToken) {
    override fun build(param: Unit): Single<String> {
        // isConnected is read once when build runs, not on subscribe; if ConnectionCheck rejects
        // it, the Maybe is empty and flatMapSingle fails the Single with NoSuchElementException.
        return Single.just(contactSupportRepository.isConnected()).filter(ConnectionCheck()).flatMapSingle {
            loginRepository.getLocale().flatMap { wsLocale ->
                contactSupportRepository.fetchTitle(wsLocale)
            }
        }
    }
}
