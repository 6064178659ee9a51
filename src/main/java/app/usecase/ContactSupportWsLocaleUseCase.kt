/*
 * Refreshes session data from the cached account token: after a connection check it saves the
 * token, runs the injected ContactSupportUseCase unscheduled, fetches and stores the account, then
 * stores a URL search fetched for the stored locale and the locale countries list. Each step
 * starts only after the previous Completable or Single succeeds, and the chain finally emits the
 * token's accessToken. Any failure after the token is read clears the session and then re-signals
 * the same error.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single as w_2

class ContactSupportWsLocaleUseCase(
    private val loginRepository: SettingsRepository,
    private val accountRepository: AccountRepository,
    private val contactSupportRepository: CategoryRepository,
    private val checkWsLocale: ContactSupportUseCase,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<String, Unit>(scheduler, logger) {
    override fun build(param: Unit): w_2<String> {
        // isConnected is read once when build runs, not on subscribe; if ConnectionCheck rejects
        // it the Maybe is empty and flatMapSingle signals NoSuchElementException, which, like a
        // getAccountCache error, does not reach clearSession.
        return w_2.just(loginRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.getAccountCache() }
            .flatMap { token ->
                loginRepository.saveToken(token)
                    .toSingleDefault(Unit)
                    .flatMap {
                        checkWsLocale.executeUnscheduled(Unit)
                            .toSingleDefault(it)
                    }.flatMap {
                        accountRepository.getAccount()
                            .flatMap {
                                accountRepository.saveAccount(it)
                                    .toSingleDefault(Unit)
                            }
                            .flatMap {
                                // The account step's Unit is dropped here; from this point the
                                // chain carries token.accessToken, which the countries step
                                // re-emits as the final String.
                                loginRepository.getLocale()
                                    .flatMap { contactSupportRepository.getUrlSearch(it) }
                                    .flatMap { loginRepository.saveUrlSearch(it).toSingleDefault(token.accessToken) }
                            }
                            .flatMap { accessToken ->
                                contactSupportRepository.getWsLocaleCountries()
                                    .flatMap { loginRepository.saveWsLocaleCountries(it).toSingleDefault(accessToken) }
                            }
                    }.onErrorResumeNext { loginRepository.clearSession()
                        .andThen(w_2.error(it)) }
            }
    }
}
