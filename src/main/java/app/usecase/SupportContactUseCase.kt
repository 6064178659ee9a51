/*
 * Signs in with the given string and returns the profile's access token. It first checks the
 * connection, fetches and saves the profile, then runs ContactSupportUseCase unscheduled within
 * this stream. It then re-saves the account, resolves the cached locale, and stores the filters.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class SupportContactUseCase(private val loginRepository: SettingsRepository,
                            private val accountRepository: AccountRepository,
                            private val contactSupportRepository: CategoryRepository,
                            private val checkWsLocale: ContactSupportUseCase,
                            scheduler: UseCaseScheduler,
                            logger: UseCaseLogger) :
        FlowableUseCase<String, String>(scheduler, logger) {

    override fun createFlowable(param: String): Single<String> {
        // The connection state is sampled when the chain is built. A rejected value leaves the
        // Maybe empty, so flatMapSingle errors.
        return Single.just(loginRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapSingle { loginRepository.fetchProfile(param) }
            .flatMap { profile ->
                loginRepository.saveProfile(profile)
                    .toSingleDefault(Unit)
                    .flatMap { checkWsLocale.executeUnscheduled(Unit).toSingleDefault(it) }
                    .flatMap { accountRepository.getAccount() }
                    .flatMap { accountRepository.updateAccount(it).toSingleDefault(Unit) }
                    .flatMap { loginRepository.getLocale() }
                    .flatMap { contactSupportRepository.getCachedLocale(it) }
                    .flatMap { loginRepository.removeFilter(it).toSingleDefault(profile.accessToken) }
                    .flatMap { accessToken -> contactSupportRepository.getAll().flatMap { loginRepository.saveFilters(it).toSingleDefault(accessToken) } }
                    .onErrorResumeNext {
                        loginRepository.disableNotifications().andThen(Single.error<String>(it))
                    }
            }
    }
}
