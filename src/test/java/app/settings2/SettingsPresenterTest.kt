package app.settings2

import android.content.Intent
import app.catalog.Account
import app.catalog.LocaleCountry
import app.chatbot.ConnectedChatBotUseCase
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.usecase.AccountUseCase
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CachedAccountUseCase
import app.usecase.ClearCatalogueData
import app.usecase.LocaleCountriesLoader
import app.usecase.RefreshTokenUseCase
import app.usecase.SetDeviceLocale
import app.usecase.SetIsPrivateForChallenge
import app.usecase.SetNorlaVikShown
import app.usecase.SetWsLocale
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import data.remote.ShopRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {

    /**
     * A bare ABaseActivity subclass, so Robolectric can build the activity that the router,
     * tracker and error mapper need.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The text every connection failure is expected to map to.
     */
    private val offline = activity.getString(R.string.error_no_connection)

    private val us = LocaleCountry("United States", "us-en", "US", "English", "en_us")
    private val fr = LocaleCountry("France", "fr-fr", "FR", "Français", "fr_fr")
    /**
     * Read each time fetchAllCategories is called, so a test can swap in a failing Single before
     * it emits.
     */
    private var catalogues: Single<List<LocaleCountry>> = Single.just(listOf(us, fr))
    private var connected = true
    private var token = "access"
    private val calls = mutableMapOf<String, Any?>()

    /**
     * setLocale and setCurrency store their first argument only when the returned Completable is
     * subscribed. getToken reads token at call time, so an empty token set by a test takes effect.
     */
    private val settings = standIn<SettingsRepository> { name, args ->
        when (name) {
            "isConnected" -> true
            "getFilters" -> Single.just(listOf(us, fr))
            "getLocale" -> Single.just("fr-fr")
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            "saveFilters", "enableAnalytics", "clearProfile" -> Completable.complete()
            "setLocale", "setCurrency" -> Completable.fromAction { calls[name] = args?.first() }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val categories = standIn<CategoryRepository> { name, _ ->
        if (name == "fetchAllCategories") catalogues else throw UnsupportedOperationException(name)
    }
    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, true, null, null, null)
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getAccount", "fetchAccount" -> Single.just(account)
            "updateAccount" -> Completable.complete()
            "observeAccount" -> Maybe.just(account)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val shop = standIn<ShopRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "clearShopCache" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val tracker = AnalyticsTracker(activity, activity.getSharedPreferences("t", 0))
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val presenter = SettingsPresenter(
        LocaleCountriesLoader(settings, categories, refresh, scheduler, logger),
        SetWsLocale(settings, scheduler, logger), SetDeviceLocale(settings, scheduler, logger),
        ClearCatalogueData(settings, scheduler, logger), ConnectedChatBotUseCase(shop, refresh, scheduler, logger),
        AccountUseCase(accounts, refresh, scheduler, logger), CachedAccountUseCase(accounts, scheduler, logger),
        SetIsPrivateForChallenge(accounts, SetNorlaVikShown(settings, scheduler, logger), scheduler, logger),
        PushManager(activity), AutoLoginCheckUseCase(settings, scheduler, logger), tracker,
        SettingsRouter(activity), ErrorMessageMapper(activity, Gson()))

    private val view = object : SettingsView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val locales = PublishSubject.create<LocaleCountry>()
        val optIns = PublishSubject.create<Boolean>()
        val notificationsOff = PublishSubject.create<Boolean>()
        val anonymize = PublishSubject.create<Boolean>()
        val rendered = mutableListOf<SettingsViewModel>()
        override fun loadRequests() = loads
        override fun retryClicks() = retries
        override fun localeSelections() = locales
        override fun optInChanges() = optIns
        override fun notificationOffChanges() = notificationsOff
        override fun anonymizeChanges() = anonymize
        override fun render(viewModel: SettingsViewModel) { rendered += viewModel }
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below view and presenter.
     * Autopilot must take off before UAirship.shared() is used, and push starts enabled so that
     * the notification test has something to turn off.
     */
    init {
        Autopilot.automaticTakeOff(activity.applicationContext)
        UAirship.shared().privacyManager.enable(PrivacyManager.FEATURE_PUSH)
        presenter.attach(view)
    }

    @After
    fun release() = presenter.dispose()

    @Test
    fun loggedInLoadShowsTheSettingsWithTheCurrentCatalogueSelected() {
        // getLocale answers "fr-fr", which is the second catalogue, so the loaded state selects
        // index 1 after the loading state.
        view.loads.onNext(Unit)

        assertEquals(listOf(SettingsViewModel.createLoadingState(),
            SettingsViewModel.createState(listOf(us, fr), 1, enablePush = true, enableGoogleAnalytics = true,
                isPrivateChallenge = true)), view.rendered)
    }

    @Test
    fun loggedOutLoadOpensSplashInsteadOfRendering() {
        // With an empty token nothing is rendered. The presenter opens SplashActivity instead and
        // finishes the current activity.
        token = ""
        view.loads.onNext(Unit)

        assertEquals(emptyList<SettingsViewModel>(), view.rendered)
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedRetryKeepsTheRetryStateThenShowsTheErrorScreen() {
        // The retry fails while fetching catalogues, which gives the retry-loading state and then
        // a full error built from the no-connection text.
        catalogues = Single.error(NoConnectedException())
        view.retries.onNext(Unit)

        assertEquals(listOf(SettingsViewModel.createRetryLoadingState(), SettingsViewModel.createError(offline)),
            view.rendered)
    }

    @Test
    fun turningNotificationsOffDisablesPushAndShowsTheSwitchOff() {
        // Emitting true turns off the push feature in the SDK, and the last render shows
        // notificationOff as true.
        view.notificationsOff.onNext(true)

        assertFalse(UAirship.shared().privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH))
        assertEquals(true, view.rendered.last().notificationOff)
    }

    @Test
    fun failedSettingChangeKeepsTheContentWithASnack() {
        // With the repositories offline, the anonymize change fails. The view gets a loading state
        // and then an error state with the offline text, not the full error screen.
        connected = false
        view.anonymize.onNext(false)

        assertEquals(listOf(SettingsViewModel.createLoadingState(), SettingsViewModel.createErrorState(offline)),
            view.rendered)
    }

    @Test
    fun chosenCatalogueIsStoredWithItsDeviceLocaleAndReopensHome() {
        // Choosing the US catalogue stores "us-en" as the locale and "en_US" as the currency
        // value. It then starts HomeActivity exactly once with CLEAR_TOP set.
        view.locales.onNext(us)

        assertEquals("us-en", calls["setLocale"])
        assertEquals("en_US", calls["setCurrency"])
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.fenbenor.presentation.scenes.home.HomeActivity", started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
