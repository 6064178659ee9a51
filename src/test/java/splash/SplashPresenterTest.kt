/*
 * Drives SplashPresenter through a recording view and checks what it renders and which screen it
 * routes to. The repositories answer from the mutable fields token, tutorialSeen, account,
 * productSync and configuration, so each test sets them before calling start. start attaches the
 * view, emits initialized and then load, and advances the virtual clock that the routing delay
 * runs on.
 */
package splash

import android.content.Intent
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.usecase.AutoLoginCheckUseCase
import app.usecase.CheckLoginStatus
import app.usecase.ConfigAndLoginUseCase
import app.usecase.ConfigLocaleUseCase
import app.usecase.LoggedAccountUseCase
import app.usecase.PodcastRefreshUseCase
import app.usecase.RecentProducts
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.home.HomeActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.splash.SplashActivity
import com.fenbenor.presentation.scenes.tuto.TutoActivity
import com.google.gson.Gson
import data.remote.AccountRepository
import data.remote.CategoryRepository
import data.remote.ListRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashPresenterTest {

    /**
     * The TestScheduler is installed as the computation scheduler handler while the fields
     * initialise, before the presenter exists, so timers on that scheduler run on test-controlled
     * time and nothing moves until clock.advanceTimeBy is called.
     */
    private val clock = TestScheduler().also { time -> RxJavaPlugins.setComputationSchedulerHandler { time } }
    /**
     * The activity is built but not created; it is the context for the push manager, router and
     * error mapper, and its started intents and finishing state are what routed inspects.
     */
    private val activity = Robolectric.buildActivity(SplashActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger

    /**
     * An empty token is the signed-out case; every test that expects the home screen sets a
     * non-empty token first.
     */
    private var token = ""
    /**
     * isAnalyticsEnabled returns this value; with an empty token, true routes to login and false
     * routes to the tutorial.
     */
    private var tutorialSeen = false
    private var account: Single<Account> = Single.just(account("1"))
    private var productSync: Completable = Completable.complete()
    private var configuration: Single<String> = Single.just("value")

    /**
     * Each handler maps the called method name to a return value, and any other name throws
     * UnsupportedOperationException, so a presenter path that calls an unlisted method fails the
     * test.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            "isAnalyticsEnabled" -> Single.just(tutorialSeen)
            "getLocale" -> Single.just("us-en")
            "setTheme", "addFilter" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "getAccount" -> account
            "observeAccount" -> Maybe.empty<Account>()
            "updateAccount" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val products = standIn<ProductRepository> { name, _ ->
        when (name) {
            "setLastUpdated" -> productSync
            "selectCategory" -> Completable.complete()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val lists = standIn<ListRepository> { name, _ ->
        if (name == "syncLists") Completable.complete() else throw UnsupportedOperationException(name)
    }
    /**
     * Description and image fetches share one configuration value, so a single error makes both
     * config-based use cases fail at once.
     */
    private val config = standIn<CategoryRepository> { name, _ ->
        if (name == "fetchDescription" || name == "fetchImage") configuration else throw UnsupportedOperationException(name)
    }

    private val refreshToken = RefreshTokenUseCase(settings, scheduler, logger)
    private val loggedIn = AutoLoginCheckUseCase(settings, scheduler, logger)
    /**
     * Schedulers.trampoline runs the presenter's work on the calling thread, so each onNext in
     * start completes before the next line runs; only work that waits on the virtual clock is
     * deferred.
     */
    private val presenter = SplashPresenter(
        RecentProducts(products, settings, refreshToken, scheduler, logger),
        PodcastRefreshUseCase(lists, refreshToken, scheduler, logger),
        loggedIn,
        LoggedAccountUseCase(accounts, loggedIn, scheduler, logger),
        ConfigLocaleUseCase(config, settings, scheduler, logger),
        ConfigAndLoginUseCase(config, settings, scheduler, logger),
        CheckLoginStatus(settings, scheduler, logger),
        PushManager(activity),
        SplashRouter(activity),
        Schedulers.trampoline(),
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() {
        // The presenter is disposed first, then RxJavaPlugins is reset so the virtual-clock
        // handler does not carry over into the next test.
        presenter.dispose()
        RxJavaPlugins.reset()
    }

    @Test
    fun loggedInUserGoesHomeWithoutTheFirstLaunchTitles() {
        token = "token"
        start()
        // The test name reads create(false) as the screen without the first-launch titles; the
        // first-run test expects create(true).
        assertEquals(SplashViewModel.create(false), view.rendered.last())
        val home = routed(HomeActivity::class.java)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun tutorialSeenWithoutLoginGoesToLogin() {
        tutorialSeen = true
        start()
        routed(LoginActivity::class.java)
    }

    @Test
    fun firstRunShowsTheTitlesAndGoesToTheTutorial() {
        start()
        assertEquals(SplashViewModel.create(true), view.rendered.last())
        routed(TutoActivity::class.java)
    }

    @Test
    fun failedAccountCheckCountsAsNotLoggedIn() {
        token = "token"
        tutorialSeen = true
        // A token is present but the account lookup fails, and routing then matches that of a
        // signed-out user who has seen the tutorial.
        account = Single.error(IllegalStateException("account"))
        start()
        routed(LoginActivity::class.java)
    }

    @Test
    fun failedProductSyncStillOpensHome() {
        token = "token"
        productSync = Completable.error(IllegalStateException("sync"))
        start()
        routed(HomeActivity::class.java)
    }

    @Test
    fun routingWaitsThreeSeconds() {
        start(advance = false)
        // 2900 ms is just short of the three-second delay, so no activity has started yet; the
        // next 100 ms reach 3000 ms and routing happens.
        clock.advanceTimeBy(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        routed(TutoActivity::class.java)
    }

    @Test
    fun failedConfigurationFetchesKeepTheScreenRendering() {
        configuration = Single.error(IllegalStateException("config"))
        presenter.attach(view)
        view.initialized.onNext(Unit)
        view.load.onNext(Unit)
        // The whole list is compared, so the failed fetches must still produce exactly two default
        // renders followed by create(true), in that order.
        assertEquals(listOf(SplashViewModel.createDefault(), SplashViewModel.createDefault(), SplashViewModel.create(true)), view.rendered)
    }

    /**
     * attach must come before the emissions, because PublishSubject does not replay and events
     * sent before the presenter subscribes would be lost.
     */
    private fun start(advance: Boolean = true) {
        presenter.attach(view)
        view.initialized.onNext(Unit)
        view.load.onNext(Unit)
        if (advance) clock.advanceTimeBy(3, TimeUnit.SECONDS)
    }

    /**
     * Takes the single started intent and checks its target class. It then asserts that no second
     * start was queued and that the splash activity is finishing, and returns the intent so
     * callers can check its flags.
     */
    private fun routed(screen: Class<*>): Intent {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, started?.component?.className)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        return started
    }

    private fun account(version: String) =
        Account("1", "a@b.c", "L", "F", 0, "#fff", 0, false, false, null, null, null, version, null)

    /**
     * Records every rendered view model in order and exposes the two triggers as subjects that the
     * tests emit on.
     */
    private class TestView : SplashView {
        val initialized = PublishSubject.create<Unit>()
        val load = PublishSubject.create<Unit>()
        val rendered = mutableListOf<SplashViewModel>()
        override fun onInitialized(): Observable<Unit> = initialized
        override fun onLoadTrigger(): Observable<Unit> = load
        override fun render(viewModel: SplashViewModel) {
            rendered += viewModel
        }
    }
}
