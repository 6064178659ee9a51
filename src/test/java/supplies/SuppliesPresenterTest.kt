/*
 * Tests SuppliesPresenter under Robolectric with repositories that answer by method name, a
 * trampoline scheduler for the use cases and a TestScheduler for delays. The presenter is attached
 * while the test is constructed, so each test only emits into one of the view's subjects and then
 * reads the list of view models rendered so far. The supply repository reads the mutable cache and
 * connected fields at call time, so a test sets them before emitting to steer the load down the
 * cached, empty or failing path.
 */
package supplies

import android.content.Context
import app.catalog.Account
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.usecase.AccountUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesCacheUseCase
import app.usecase.SuppliesUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.productdescription.Supplies
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuppliesPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * ErrorMessageMapper is built on an activity, so a bare ABaseActivity subclass is given the
     * application as its base context without running any lifecycle.
     */
    private val errors = ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson())
    /**
     * This is the message each test expects to see rendered whenever connected is false.
     */
    private val offline = app.getString(R.string.error_no_connection)
    /**
     * Delays the presenter schedules here fire only when a test advances this clock, so a test can
     * check the state before and after.
     */
    private val delays = TestScheduler()

    private val cached = listOf(Supplies("ink", "Ink", 1, null, null, null))
    private val fresh = listOf(Supplies("toner", "Toner", 2, null, null, null))
    /**
     * getCacheSupplies wraps whatever this holds, even an empty list, in a Maybe that succeeds.
     */
    private var cache = cached
    private var connected = true
    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)

    /**
     * Any method not listed throws UnsupportedOperationException with the method's name, so an
     * unexpected call from the presenter fails and names that call.
     */
    private val supplies = standIn<SupplyRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getSupplyList" -> Single.just(fresh)
            "saveSupplies" -> Single.just(fresh)
            "getCacheSupplies" -> Maybe.just(cache)
            "observeSupplies" -> Maybe.empty<List<Supplies>>()
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * The account repository always reports a connection and an account, which is why fresh
     * content renders with userIsLogged true.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getAccount" -> Single.just(account)
            "updateAccount" -> Completable.complete()
            "observeAccount" -> Maybe.just(account)
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * One refresh use case, scheduler and logger are shared by all three use cases. The router is
     * given the application, so the activities it starts land in the queue that the navigation
     * tests read.
     */
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val presenter = SuppliesPresenter(SuppliesUseCase(supplies, settings, scheduler, logger, refresh),
        SuppliesCacheUseCase(supplies, scheduler, logger, refresh), AccountUseCase(accounts, refresh, scheduler, logger),
        SuppliesRouter(app, Gson(), AnalyticsTracker(app, app.getSharedPreferences("analytics", 0))), delays, errors)

    /**
     * Each subject is one input the presenter subscribes to in attach. render appends, so rendered
     * keeps every state in order.
     */
    private val view = object : SuppliesView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val categories = PublishSubject.create<String>()
        val yields = PublishSubject.create<Unit>()
        val rendered = mutableListOf<SuppliesViewModel>()
        override fun yieldClicks() = yields
        override fun supplyCategoryClicks() = categories
        override fun loadRequests() = loads
        override fun retryRequests() = retries
        override fun refreshRequests() = refreshes
        override fun render(viewModel: SuppliesViewModel) { rendered += viewModel }
    }

    /**
     * The io and main-thread hooks must be set before attach, so that work scheduled on them runs
     * inline and each onNext has finished rendering by the time it returns.
     */
    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        presenter.attach(view)
    }

    /**
     * The plugin hooks are global to the JVM, so they are reset after each test to keep them from
     * leaking into the next one.
     */
    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun loadShowsCachedSuppliesThenFreshOnesForTheLoggedInUser() {
        // One load renders three states in order: loading, then the cached list, then the fresh
        // list.
        view.loads.onNext(Unit)

        assertEquals(listOf(SuppliesViewModel.createLoading(), SuppliesViewModel.createContent(cached),
            SuppliesViewModel.createContent(fresh, userIsLogged = true)), view.rendered)
    }

    @Test
    fun anEmptyCacheKeepsTheLoadingState() {
        // With an empty cache the second render is loading again, not empty content. Only the
        // first two renders are compared.
        cache = emptyList()
        view.loads.onNext(Unit)

        assertEquals(listOf(SuppliesViewModel.createLoading(), SuppliesViewModel.createLoading()), view.rendered.take(2))
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        connected = false
        view.loads.onNext(Unit)

        assertEquals(SuppliesViewModel.createError(offline), view.rendered.last())
    }

    @Test
    fun failedRefreshBecomesASnack() {
        connected = false
        // A failing refresh renders a snack and nothing else, with no loading state before it.
        view.refreshes.onNext(Unit)

        assertEquals(listOf(SuppliesViewModel.createSnack(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        // The retry state renders at once, but the error waits on the delays scheduler and appears
        // only once its clock moves forward by one second.
        view.retries.onNext(Unit)
        assertEquals(listOf(SuppliesViewModel.createRetry()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(SuppliesViewModel.createRetry(), SuppliesViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun categoryTapOpensThatSupplyCategory() {
        // The started intent's class name is compared as a string, along with the tapped id
        // carried in extra_supply_category.
        view.categories.onNext("ink")

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.fenbenor.presentation.scenes.supplies.supply.SupplyActivity", started.component?.className)
        assertEquals("ink", started.getStringExtra("extra_supply_category"))
    }

    @Test
    fun yieldTapOpensTheYieldList() {
        view.yields.onNext(Unit)

        assertEquals("com.fenbenor.presentation.scenes.supplies.yield.YieldActivity",
            shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * attachBaseContext is protected, so this subclass exposes it, letting the test give the
     * activity a context without starting it.
     */
    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }
}
