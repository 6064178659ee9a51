/*
 * Tests the login presenter: the guest-continue and login intents from a test view pass through
 * ContactSupportWsLocaleUseCase and LoginRouter. Each outcome is checked both as rendered view
 * models and as activities started on the Robolectric shadow. The settings, account and category
 * stubs answer only the calls this flow makes, and the online flag decides the connectivity check.
 * A successful continue ends in HomeActivity with the screen finishing; a failed one leaves a
 * snack and no navigation.
 */
package login

import app.catalog.Account
import app.catalog.Token
import app.error.ErrorMessageMapper
import app.ui.common.LoadingState
import app.usecase.ContactSupportUseCase
import app.usecase.ContactSupportWsLocaleUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.login.hp.LoginHPActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.After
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

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * Read on each isConnected call, so a test turns it off before attaching.
     */
    private var online = true

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> online
            "getAccountCache" -> Single.just(Token("access", "refresh"))
            "isNotificationsEnabled" -> Single.just(false)
            "getLocale" -> Single.just("us-en")
            "saveToken", "saveUrlSearch", "saveWsLocaleCountries", "clearSession" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, args ->
        when (name) {
            "getAccount" -> Single.just(Account("1", "a@b.c", "L", "F", 0, "#fff", 0, true, false, null, null, null, "1", null))
            "saveAccount" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val categories = standIn<CategoryRepository> { name, _ ->
        when (name) {
            "getUrlSearch" -> Single.just("search")
            "getWsLocaleCountries" -> Single.just(emptyList<Any>())
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * ContactSupportUseCase shares the same settings and categories stubs, so both use cases see
     * the same online flag.
     */
    private val presenter = LoginPresenter(
        ContactSupportWsLocaleUseCase(settings, accounts, categories,
            ContactSupportUseCase(settings, categories, scheduler, logger), scheduler, logger),
        LoginRouter(activity),
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun continueAsGuestOpensHomeOnceLoggedIn() {
        presenter.attach(view)

        view.continues.onNext(Unit)

        // Continue renders loading and then the logged-in state. It then opens HomeActivity with
        // extra_open_app set and finishes the login screen.
        assertEquals(listOf(LoginViewModel.loading(), LoginViewModel.loggedIn(true)), view.rendered)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("extra_open_app", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedContinueShowsASnackAndStaysOnLogin() {
        online = false
        presenter.attach(view)

        view.continues.onNext(Unit)

        // Only the final state is checked: it must carry the offline snack, no loading indicator
        // and no login result.
        val last = view.rendered.last()
        assertEquals(activity.getString(R.string.error_no_connection), last.snackMessage)
        assertEquals(LoadingState.NONE, last.loadingState)
        assertNull(last.isLogged)
        // Nothing was started and the screen stays open, so the user remains on login.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun loginClickOpensTheAccountLogin() {
        presenter.attach(view)

        view.logins.onNext(Unit)

        assertEquals(LoginHPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The login click only navigates; it renders nothing.
        assertEquals(emptyList<LoginViewModel>(), view.rendered)
    }

    private class TestView : LoginView {
        val logins = PublishSubject.create<Unit>()
        val continues = PublishSubject.create<Unit>()
        val rendered = mutableListOf<LoginViewModel>()
        /**
         * Explicit Observable return types expose the subjects through the view interface.
         */
        override fun loginClicks(): Observable<Unit> = logins
        override fun continueClicks(): Observable<Unit> = continues
        override fun render(viewModel: LoginViewModel) {
            rendered += viewModel
        }
    }
}
