/*
 * Runs the settings screen: each user action from the view becomes a stream of view states, with a
 * loading state first and a reload of the settings data after each change. Most handlers are
 * private extensions on Unit, Boolean or LocaleCountry, so the event value itself is the receiver.
 * Toggle and retry streams go through bind, while locale selection and load requests are
 * subscribed here so they can route. Their subscriptions go into the base class's composite.
 */
package app.settings2

import app.catalog.LocaleCountry
import app.chatbot.ConnectedChatBotUseCase
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.presenter.BasePresenter
import app.text.toLocale
import app.usecase.AccountUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.ClearCatalogueData
import app.usecase.LocaleCountriesLoader
import app.usecase.AutoLoginCheckUseCase
import app.usecase.SetDeviceLocale
import app.usecase.SetIsPrivateForChallenge
import app.usecase.SetWsLocale
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

/**
 * getAccount is tried first and geCacheAccount only replaces it when it errors, so privacy still
 * shows offline.
 */
class SettingsPresenter(
    private val getWsLocaleCountries: LocaleCountriesLoader,
    private val setWsLocale: SetWsLocale,
    private val setDeviceLocale: SetDeviceLocale,
    private val clearCatalogueData: ClearCatalogueData,
    private val clearChatBotConversationId: ConnectedChatBotUseCase,
    private val getAccount: AccountUseCase,
    private val geCacheAccount: CachedAccountUseCase,
    private val setIsPrivateForChallenge: SetIsPrivateForChallenge,
    private val accengageHelper: PushManager,
    private val userIsLogged: AutoLoginCheckUseCase,
    private val trackerHelper: AnalyticsTracker,
    private val router: SettingsRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<SettingsView, SettingsViewModel>(errorMessageFactory) {

    // Combines the available locales with the push and challenge privacy settings into a view state.
    private fun Unit.fetchLocaleData(): p_2<SettingsViewModel> = getWsLocaleCountries
        .execute(Unit)
        .toObservable()
        .flatMap { pairWsLocales ->
            Observables.combineLatest(
                accengageHelper.observePushEnabled(),
                getAccount.execute(Unit).onErrorResumeNext(Function { geCacheAccount.execute(Unit) }).toObservable().map { it.isPrivate ?: false },
            ).map {
                // combineLatest re-emits this state each time the push setting emits, once the
                // account has emitted; the analytics flag is read at that moment, not observed.
                SettingsViewModel.createState(
                    wsLocales = pairWsLocales.first,
                    currentApiLocaleOrder = pairWsLocales.second,
                    enablePush = it.first,
                    enableGoogleAnalytics = trackerHelper.isAnalyticsEnabled,
                    isPrivateChallenge = it.second,
                )
            }
        }

    /**
     * Any error ends the stream with one error state built by errorState, so later emissions from
     * the combined sources are dropped.
     */
    private fun Unit.loadData(): p_2<SettingsViewModel> = fetchLocaleData()
        .startWith(SettingsViewModel.createLoadingState())
        .onErrorReturn { errorState(it) }

    /**
     * Same as loadData except the first state is a retry loading state, so the view can tell a
     * retry from a first load.
     */
    private fun Unit.retryData(): p_2<SettingsViewModel> = fetchLocaleData()
        .startWith(SettingsViewModel.createRetryLoadingState())
        .onErrorReturn { errorState(it) }

    /**
     * fromAction writes the flag synchronously on subscription, and the reload starts only after
     * it returns, so the new state reflects the change.
     */
    private fun Boolean.setEnableGoogleAnalytics(): p_2<SettingsViewModel> =
        b_2.fromAction { trackerHelper.setAnalyticsEnabled(this) }
            .toSingleDefault(Unit)
            .flatMapObservable { it.fetchLocaleData() }
            .startWith(SettingsViewModel.createLoadingState())
            .onErrorReturn { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    /**
     * The reload waits for the push change to complete; an error skips it and yields an error
     * state.
     */
    private fun Boolean.setEnablePush(): p_2<SettingsViewModel> = accengageHelper.setPushEnabled(this)
        .toSingleDefault(Unit)
        .flatMapObservable { it.fetchLocaleData() }
        .startWith(SettingsViewModel.createLoadingState())
        .onErrorReturn { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    /**
     * If the privacy update fails, nothing is reloaded and the toggle stream emits an error state
     * instead.
     */
    private fun Boolean.setIsPrivateOnChallenge(): p_2<SettingsViewModel> = setIsPrivateForChallenge.execute(this)
        .toSingleDefault(Unit)
        .flatMapObservable { it.fetchLocaleData() }
        .startWith(SettingsViewModel.createLoadingState())
        .onErrorReturn { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    // Saves the chosen catalogue, then resets the catalogue, chat bot and device locale data.
    private fun LocaleCountry.setWsLocaleFromCatalogue(): p_2<SettingsViewModel> = w_2.merge(
        setWsLocale.execute(value)
            .andThen(accengageHelper.sendDeviceInfo("product_catalog", this))
            .andThen(b_2.fromAction { trackerHelper.setUserProperty("user_catalogue", value) })
            .toSingleDefault(Unit),
        clearCatalogueData.execute(Unit).toSingleDefault(Unit),
        clearChatBotConversationId.execute(Unit).toSingleDefault(Unit),
        setDeviceLocale.execute(locale.toLocale()).toSingleDefault(Unit),
    )
        .ignoreElements().toSingleDefault(Unit).toObservable()
        .map {
            // Runs only after all four merged tasks succeed, so a failure leaves this property
            // unset.
            trackerHelper.setUserProperty("user_language", locale)
            SettingsViewModel.createSuccessState()
        }
        .startWith(SettingsViewModel.createLoadingState())
        .onErrorReturn { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    /**
     * flatMap is used for every event, so a new event does not cancel an earlier request and their
     * states can interleave.
     */
    override fun attach(view: SettingsView) {
        val loadData = view.retryClicks().flatMap { it.retryData() }
        // The view reports the "off" switch, so the value is inverted: checking off (true) calls
        // setEnablePush with false.
        val pushEnables = view.notificationOffChanges().flatMap { (!it).setEnablePush() }
        val googleAnalytics = view.optInChanges().flatMap { it.setEnableGoogleAnalytics() }
        val challengeTutoToggles = view.anonymizeChanges().flatMap { it.setIsPrivateOnChallenge() }
        bind(view, loadData, pushEnables, googleAnalytics, challengeTutoToggles)

            // The four merged tasks run at the same time with no set order between them; only the
            // save, device info and catalogue property run in sequence.
            view.localeSelections()
                .flatMap { it.setWsLocaleFromCatalogue() }
                .subscribe { render ->
                    if (render.openHome == true) router.openHome()
                    // The state is rendered even when home is opened.
                    view.render(render)
                }
                .addTo(composite)

            // Each load request first checks the login state, so a logged-out user gets a logout
            // route instead of data.
            view.loadRequests()
                .flatMap {
                    userIsLogged.execute(Unit)
                        .toObservable()
                        .flatMap { logged ->
                            if (logged) it.loadData()
                            else p_2.just(SettingsViewModel.createRouteToLogout())
                        }
                }
                .subscribe { state ->
                    if (state.openSplash == true) router.openSplash()
                    else view.render(state)
                }
                .addTo(composite)
    }

    /**
     * Used only by the load and retry paths; the toggles and locale selection call
     * createErrorState.
     */
    private fun errorState(e1: Throwable) =
        SettingsViewModel.createError(getErrorMessage(e1))
}
