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
import app.usecase.LoginStateUseCase
import app.usecase.SetDeviceLocale
import app.usecase.SetIsPrivateForChallenge
import app.usecase.SetWsLocale
import he.b_2
import he.p_2
import he.w_2

/**
 * Presenter for the settings screen. It turns each view input stream into SettingsViewModel
 * states; catalogue and logout inputs can also route away.
 */
internal class SettingsPresenter(
    private val getWsLocaleCountries: LocaleCountriesLoader,
    private val setWsLocale: SetWsLocale,
    private val setDeviceLocale: SetDeviceLocale,
    private val clearCatalogueData: ClearCatalogueData,
    private val clearChatBotConversationId: ConnectedChatBotUseCase,
    private val getAccount: AccountUseCase,
    private val geCacheAccount: CachedAccountUseCase,
    private val setIsPrivateForChallenge: SetIsPrivateForChallenge,
    private val accengageHelper: PushManager,
    private val userIsLogged: LoginStateUseCase,
    private val trackerHelper: AnalyticsTracker,
    private val router: SettingsRouter,
    errorMessageFactory: ErrorMessageMapper
) : BasePresenter<SettingsView, SettingsViewModel>(errorMessageFactory) {

    // Combines the available locales with the push and challenge privacy settings into a view state.
    private fun Unit.fetchLocaleData(): p_2<SettingsViewModel> = getWsLocaleCountries
        .load(Unit)
        .H()
        .F { pairWsLocales ->
            hf.c_2.a(
                accengageHelper.observePushEnabled(),
                getAccount.execute(Unit).y { geCacheAccount.execute(Unit) }.H().U { it.isPrivate ?: false },
            ).U {
                // The push flag and the challenge privacy flag arrive as a pair. An account whose
                // isPrivate is null counts as not private.
                SettingsViewModel.createState(
                    wsLocales = pairWsLocales.first,
                    currentApiLocaleOrder = pairWsLocales.second,
                    enablePush = it.first,
                    enableGoogleAnalytics = trackerHelper.isAnalyticsEnabled(),
                    isPrivateChallenge = it.second,
                )
            }
        }

    /**
     * Same as retryData except for the loading state it passes. Both report failures through
     * errorState.
     */
    private fun Unit.loadData(): p_2<SettingsViewModel> = fetchLocaleData()
        .r0(SettingsViewModel.createLoadingState())
        .e0 { errorState(it) }

    private fun Unit.retryData(): p_2<SettingsViewModel> = fetchLocaleData()
        .r0(SettingsViewModel.createRetryLoadingState())
        .e0 { errorState(it) }

    /**
     * The state shown after the change is rebuilt by fetchLocaleData from the stored sources, not
     * taken from the toggled value.
     */
    private fun Boolean.setEnableGoogleAnalytics(): p_2<SettingsViewModel> =
        b_2.m { trackerHelper.setAnalyticsEnabled(this) }
            .z(Unit)
            .q { it.fetchLocaleData() }
            .r0(SettingsViewModel.createLoadingState())
            .e0 { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    private fun Boolean.setEnablePush(): p_2<SettingsViewModel> = accengageHelper.setPushEnabled(this)
        .z(Unit)
        .q { it.fetchLocaleData() }
        .r0(SettingsViewModel.createLoadingState())
        .e0 { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    private fun Boolean.setIsPrivateOnChallenge(): p_2<SettingsViewModel> = setIsPrivateForChallenge.execute(this)
        .z(Unit)
        .q { it.fetchLocaleData() }
        .r0(SettingsViewModel.createLoadingState())
        .e0 { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    // Saves the chosen catalogue, then resets the catalogue, chat bot and device locale data.
    private fun LocaleCountry.setWsLocaleFromCatalogue(): p_2<SettingsViewModel> = w_2.v(
        setWsLocale.execute(value)
            .c(accengageHelper.sendDeviceInfo("product_catalog", this))
            .c { trackerHelper.setUserProperty("user_catalogue", value) }
            .z(Unit),
        clearCatalogueData.execute(Unit).z(Unit),
        clearChatBotConversationId.execute(Unit).z(Unit),
        setDeviceLocale.execute(locale.toLocale()).z(Unit),
    )
        .x()
        .U {
            // The language property is set only in this success mapping, after the four catalogue
            // steps are combined.
            trackerHelper.setUserProperty("user_language", locale)
            SettingsViewModel.createSuccessState()
        }
        .r0(SettingsViewModel.createLoadingState())
        .e0 { SettingsViewModel.createErrorState(getErrorMessage(it)) }

    override fun attach(view: SettingsView) {
        val loadData = view.retryClicks().F { it.retryData() }
        val pushEnables = view.pushToggles().F { it.setEnablePush() }
        val googleAnalytics = view.googleAnalyticsToggles().F { it.setEnableGoogleAnalytics() }
        val challengeTutoToggles = view.challengeToggles().F { it.setIsPrivateOnChallenge() }
        // Catalogue and logout streams are kept out of bind because their states may need routing.
        bind(view, loadData, pushEnables, googleAnalytics, challengeTutoToggles)

        hf.a_2.a(
            view.catalogueSelections()
                .F { it.setWsLocaleFromCatalogue() }
                .t0 { render ->
                    if (render.openHome == true) router.openHome()
                    // The state is rendered even when openHome was true and home has been opened.
                    view.render(render)
                },
            composite,
        )

        hf.a_2.a(
            view.logoutClicks()
                .F {
                    // A logged-in user only gets a data reload. Otherwise the logout route state
                    // is emitted; a state with openSplash opens the splash and is not rendered.
                    userIsLogged.execute(Unit)
                        .H()
                        .F { logged ->
                            if (logged) it.loadData()
                            else p_2.T(SettingsViewModel.createRouteToLogout())
                        }
                }
                .t0 { state ->
                    if (state.openSplash == true) router.openSplash()
                    else view.render(state)
                },
            composite,
        )
    }

    /**
     * Load and retry failures use createError, while setting changes use createErrorState.
     */
    private fun errorState(e1: Throwable) =
        SettingsViewModel.createError(getErrorMessage(e1))
}
