/*
 * Fetches support contact details for the current locale, but only after the repository's
 * connectivity value passes ConnectionCheck.
 */
package app.usecase

import app.catalog.ContactSupport
import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class SupportInfoLoader(
    private val contactSupportRepository: CategoryRepository,
    private val loginRepository: SettingsRepository,
    refreshToken: RefreshToken,
    runScheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<ContactSupport, Unit>(
    runScheduler,
    logger,
    refreshToken
) {

    override fun createFlowable(param: Unit): w_2<ContactSupport> {
        // isConnected() is read when createFlowable runs; if the filter rejects it, the empty
        // Maybe makes flatMapSingle signal NoSuchElementException and fetchDetails is never
        // called.
        return w_2.just(contactSupportRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getLocale() }
            .flatMap {
                contactSupportRepository.fetchDetails(it)
            }
    }
}
