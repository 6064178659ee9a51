package app.usecase

import app.catalog.LocaleCountry
import app.reactive.SingleFactory
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository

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

    override fun build(param: Unit): he.w_2<Pair<List<LocaleCountry>, Int>> {
        // The first branch fetches all categories and stores them as filters. The second reads the
        // filters already stored.
        return SingleFactory.ifThen(
            loginRepository.isConnected(),
            contactSupportRepository.fetchAllCategories()
                .n { localeCountries ->
                    loginRepository.saveFilters(localeCountries)
                        .e(localeCountriesWithIndex())
                },
            loginRepository.getFilters()
                .n { localeCountries ->
                    if (localeCountries.first().language == null) {
                        // Only the first stored entry's language is checked. first() throws
                        // NoSuchElementException when the stored list is empty.
                        return@n loginRepository.enableNotifications().e(localeCountriesWithIndex())
                    }
                    localeCountriesWithIndex()
                }
        )
    }

    /**
     * Re-reads the stored filters instead of reusing a list passed in. The index is -1 when no
     * entry's value equals the locale.
     */
    private fun localeCountriesWithIndex() =
        loginRepository.getFilters()
            .n { localeCountries ->
                loginRepository.getLocale()
                    .u { locale ->
                        Pair(
                            localeCountries,
                            localeCountries.indexOfFirst { it.value == locale })
                    }
            }
}
