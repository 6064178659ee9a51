/*
 * When connected and isNotificationsEnabled() emits true, picks a locale from the fetched
 * categories, stores it, then clears filters; otherwise it completes without changes. The current
 * locale, the category list and the getTheme() value feed a selection step that calls nothing.
 * Because of andThen, setLocale must finish before clearFilters starts.
 */
package app.usecase

import app.reactive.ConnectionCheck
import app.usecase2.CompletableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2
import io.reactivex.rxkotlin.Singles as d_2

class ContactSupportUseCase  constructor(private val loginRepository: SettingsRepository, private val contactSupportRepository: CategoryRepository,
                                         scheduler: UseCaseScheduler, logger:UseCaseLogger) :
    CompletableUseCase<Unit>(scheduler, logger) {

    override fun createCompletable(param: Unit): b_2 {
        // isConnected() is read when the Completable is built. If the filter empties the Maybe,
        // flatMapCompletable completes without calling anything below.
        return w_2.just(loginRepository.isConnected())
            .filter(ConnectionCheck())
            .flatMapCompletable {
                loginRepository
                    .isNotificationsEnabled()
                    .flatMapCompletable { needToCheckWsLocale ->
                        if (needToCheckWsLocale) {
                            // Singles.zip waits for both sources, and an error from either fails
                            // the whole Completable.
                            loginRepository
                                .getLocale()
                                .flatMapCompletable { locale ->
                                    d_2.zip(contactSupportRepository
                                        .fetchAllCategories(), loginRepository
                                        .getTheme())
                                        .map { (countries, defaultLocale) ->
                                            // exact match first, then "xx-xx", then "xx-en", else the default locale
                                            var s3 = countries
                                                .find { it.value == locale }
                                                ?.value
                                            // Each lookup returns the string it searched for, so
                                            // s3 equals that string. Example: locale "fr-be",
                                            // category values ["fr-fr", "de-de"], default "fr-ch":
                                            // there is no exact match, so "fr-fr" is chosen.
                                            if (s3 == null){
                                                // substring(0, 2) throws when the default is shorter
                                                // than two characters, and that error fails the
                                                // Completable. It only runs when the exact match
                                                // finds nothing.
                                                s3 = countries
                                                    .find { it.value == (defaultLocale.substring(0, 2)+"-"+defaultLocale.substring(0, 2)) }
                                                    ?.value
                                            }
                                            if(s3 == null){
                                                s3 = countries
                                                    .find { it.value == (defaultLocale.substring(0, 2)+"-en") }
                                                    ?.value
                                            }
                                            s3 ?: defaultLocale
                                        }
                                        .flatMapCompletable { selectedLocale ->
                                            loginRepository.setLocale(selectedLocale).andThen(loginRepository.clearFilters())
                                        }
                                }
                        } else b_2.complete() //do nothing
                    }
            }
    }
}
