/*
 * Drives LoginPresenter through its two view intents, start and login code, and checks both the
 * list of LoginViewState values the view records and the activity the router launches. The
 * presenter is built from real use cases around fake SettingsRepository, AccountRepository and
 * CategoryRepository objects, whose lambdas map a method name to its answer. The mutable fields
 * urls, online and introShown are read by those lambdas at call time, so a test changes them
 * before pushing an event into the view's subjects. The tests assert right after onNext, which
 * relies on the use cases running on trampolineScheduler without a thread hop.
 */
package app.login

import android.content.Intent
import app.catalog.Account
import app.catalog.LocaleCountry
import app.catalog.Token
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.feedback.PushManager
import app.usecase.CachedAccountUseCase
import app.usecase.ContactSupportUseCase
import app.usecase.IsLoggedIn
import app.usecase.LoginCompletableUseCase
import app.usecase.LoginCredentialsUseCase
import app.usecase.LoginTokenUseCase
import app.usecase.LogoutUseCase2
import app.usecase.SupportContactUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.tuto.challenge.NorlaVikActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {

    /**
     * Empty subclass that gives Robolectric a concrete ABaseActivity to build; its shadow records
     * the intents LoginRouter starts and whether it is finishing.
     */
    class ScreenActivity : ABaseActivity()

    /**
     * get() returns the instance without driving lifecycle callbacks, which is enough for reading
     * strings and recording started activities.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * Shared with the assertions, so expected snack texts come from the same mapper the presenter
     * uses instead of hard-coded strings.
     */
    private val errors = ErrorMessageMapper(activity, Gson())

    private val account = Account("1", "jo@company.example", "Doe", "Jo", 0, "#fff", 0, false, true, null, null, null, null, null)
    /**
     * Answer of getPreferences as authorize URL and redirect URI; a null second element makes
     * start end in a snack.
     */
    private var urls: Pair<String?, String?> = Pair("https://sso.example/authorize", "app://callback")
    /**
     * Returned as-is by isConnected; false makes the code exchange end in the no-connection
     * message.
     */
    private var online = true
    /**
     * Answer of isSyncEnabled after sign-in: false leads to the challenge intro, true to home.
     */
    private var introShown = false
    /**
     * Collects the first argument of every fetchProfile call, so a test can check which
     * authorization code was exchanged.
     */
    private val exchangedCodes = mutableListOf<Any?>()
    /**
     * Set only when the Completable from disableNotifications runs, which confirms the clean-up
     * after a failed exchange.
     */
    private var tokenCleared = false

    /**
     * Any method name not listed throws UnsupportedOperationException carrying that name, so an
     * unscripted repository call is reported by name.
     */
    private val settings = standIn<SettingsRepository> { name, args ->
        when (name) {
            "isConnected" -> online
            "getPreferences" -> Single.just(urls)
            "fetchProfile" -> Single.just(Token("access", "refresh")).also { exchangedCodes += args[0] }
            "isNotificationsEnabled" -> Single.just(false)
            "getLocale" -> Single.just("fr-fr")
            "isSyncEnabled" -> Single.just(introShown)
            "saveProfile", "removeFilter", "saveFilters", "resetSettings" -> Completable.complete()
            "disableNotifications" -> Completable.fromAction { tokenCleared = true }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "getAccount" -> Single.just(account)
            "observeAccount" -> Maybe.just(account)
            "updateAccount" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val categories = standIn<CategoryRepository> { name, _ ->
        when (name) {
            "getCachedLocale" -> Single.just("search")
            "getAll" -> Single.just(emptyList<LocaleCountry>())
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val tracker = AnalyticsTracker(activity, activity.getSharedPreferences("analytics", 0))
    /**
     * Real use cases are composed around the three fakes, so these tests cover presenter and
     * use-case logic together. ContactSupportUseCase is nested inside SupportContactUseCase rather
     * than given to the presenter.
     */
    private val presenter = LoginPresenter(LoginCredentialsUseCase(settings, scheduler, logger),
        LoginCompletableUseCase(settings, scheduler, logger),
        SupportContactUseCase(settings, accounts, categories,
            ContactSupportUseCase(settings, categories, scheduler, logger), scheduler, logger),
        LoginTokenUseCase(settings, scheduler, logger), PushManager(activity), tracker,
        CachedAccountUseCase(accounts, scheduler, logger), IsLoggedIn(settings, scheduler, logger),
        LogoutUseCase2(settings, scheduler, logger), LoginRouter(activity), errors)

    /**
     * Each intent is a PublishSubject that the tests push into, and render appends every state so
     * a test can compare the whole sequence.
     */
    private val view = object : LoginView {
        val starts = PublishSubject.create<Unit>()
        val codes = PublishSubject.create<String>()
        val rendered = mutableListOf<LoginViewState>()
        override fun intentStart() = starts
        override fun intentLogin() = codes
        override fun render(viewModel: LoginViewState) { rendered += viewModel }
    }

    init {
        Autopilot.automaticTakeOff(activity.applicationContext)
        // attach subscribes the presenter to the view's subjects. Events pushed before this would
        // be lost, because PublishSubject does not replay.
        presenter.attach(view)
    }

    @Test
    fun startLoadsTheAuthorizeUrlAndItsRedirect() {
        // Expected trace: loading first, then withAuthData built from the two strings in urls.
        view.starts.onNext(Unit)

        assertEquals(listOf(LoginViewState.loading(), LoginViewState.withAuthData(
            LoginViewState.AuthData("https://sso.example/authorize", "app://callback"))), view.rendered)
    }

    @Test
    fun aMissingRedirectUriEndsInASnack() {
        // With a null redirect URI, the expected renders are loading and then the snack the mapper
        // produces for a bare IllegalStateException.
        urls = Pair("https://sso.example/authorize", null)
        view.starts.onNext(Unit)

        assertEquals(listOf(LoginViewState.loading(),
            LoginViewState.withSnackMessage(errors.getErrorMessage(IllegalStateException()))), view.rendered)
    }

    @Test
    fun firstSignInExchangesTheCodeAndOpensTheChallengeIntro() {
        // online is true and introShown false by default, so the exchange succeeds,
        // NorlaVikActivity is expected to open and the login activity to finish.
        view.codes.onNext("the-code")

        assertEquals(listOf("the-code"), exchangedCodes)
        // withNeedToSetIsPrivate(true) goes with isSyncEnabled answering false.
        assertEquals(listOf(LoginViewState.loading(), LoginViewState.withNeedToSetIsPrivate(true)), view.rendered)
        assertEquals(NorlaVikActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signInAfterTheIntroWasShownOpensHomeOnATask() {
        introShown = true
        // isSyncEnabled now answers true, which switches the route from the intro to home.
        view.codes.onNext("the-code")

        assertEquals(LoginViewState.withNeedToSetIsPrivate(false), view.rendered.last())
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // Home must carry extra_open_app set to true. The bitwise and on the next line isolates
        // FLAG_ACTIVITY_CLEAR_TOP among the intent's flags.
        assertTrue(home.getBooleanExtra("extra_open_app", false))
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedCodeExchangeClearsTheTokenAndShowsTheSnack() {
        // With isConnected answering false, the test expects loading and then the no-connection
        // snack. It also expects disableNotifications to have run, no activity to start and the
        // login screen to stay open.
        online = false
        view.codes.onNext("the-code")

        assertEquals(listOf(LoginViewState.loading(),
            LoginViewState.withSnackMessage(activity.getString(R.string.error_no_connection))), view.rendered)
        assertTrue(tokenCleared)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
