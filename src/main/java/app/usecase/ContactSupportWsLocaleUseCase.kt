package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import he.w_2

class ContactSupportWsLocaleUseCase(
    private val loginRepository: SettingsRepository,
    private val accountRepository: AccountRepository,
    private val contactSupportRepository: CategoryRepository,
    private val checkWsLocale: SupplieItemDao,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<String, Unit>(scheduler, logger) {
    override fun build(param: Unit): w_2<String> {
        // isConnected() is evaluated once, when build runs; the cached account token is saved
        // before any other request is made.
        return w_2.t(loginRepository.isConnected())
            .m(ConnectionCheck())
            .m { loginRepository.getAccountCache() }
            .n { token ->
                loginRepository.saveToken(token)
                    .z(Unit)
                    .n {
                        checkWsLocale.check(Unit)
                            .z(it)
                    }.n {
                        // The account is fetched and saved first, then the locale-based URL
                        // search, then the country list, in that order.
                        accountRepository.getAccount()
                            .n {
                                accountRepository.saveAccount(it)
                                    .z(Unit)
                            }
                            .n {
                                loginRepository.getLocale()
                                    .n { contactSupportRepository.getUrlSearch(it) }
                                    .n { loginRepository.saveUrlSearch(it).z(token.accessToken) }
                            }
                            .n { accessToken ->
                                contactSupportRepository.getWsLocaleCountries()
                                    .n { loginRepository.saveWsLocaleCountries(it).z(accessToken) }
                            }
                    }.y { loginRepository.clearSession()
                        .e(w_2.k(it)) }
            }
    }
}
