/*
 * Produces the stored country filters together with the position of the current locale among them.
 * One path fetches all categories and saves them as filters; the other reads the stored filters
 * and may call enableNotifications first. Both end in localeCountriesWithIndex, which reads the
 * filters again, so the result reflects what is stored rather than what was fetched.
 */
package app.usecase

import app.catalog.LocaleCountry
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Single

class LocaleCountriesLoader(
    private val loginRepository: SettingsRepository,
    private val contactSupportRepository: CategoryRepository,
    refreshToken: RefreshToken,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<Pair<List<LocaleCountry>, Int>, Unit>(
    scheduler,
    logger,
    refreshToken
) {

    override fun build(param: Unit): Single<Pair<List<LocaleCountry>, Int>> {
        // The connection flag and both branch Singles are all built eagerly here, as arguments.
        return SingleFactory.ifThen(
            loginRepository.isConnected(),
            contactSupportRepository.fetchAllCategories()
                .flatMap { localeCountries ->
                    loginRepository.saveFilters(localeCountries)
                        .andThen(localeCountriesWithIndex())
                },
            loginRepository.getFilters()
                .flatMap { localeCountries ->
                    if (localeCountries.isNotEmpty() && localeCountries.first().language == null) {
                        // Only the first stored entry's language is checked. An empty stored
                        // list skips this check.
                        return@flatMap loginRepository.enableNotifications().andThen(localeCountriesWithIndex())
                    }
                    localeCountriesWithIndex()
                }
        )
    }

    /**
     * Pairs the stored list with the index of the first entry whose value equals the locale, or -1
     * when none matches; for example values [fr, de] with locale de give index 1.
     */
    private fun localeCountriesWithIndex() =
        loginRepository.getFilters()
            .flatMap { localeCountries ->
                loginRepository.getLocale()
                    .map { locale ->
                        Pair(
                            localeCountries,
                            localeCountries.indexOfFirst { it.value == locale })
                    }
            }
}
