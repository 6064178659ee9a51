/*
 * Tests how DashboardPresenter combines a cached dashboard with a network fetch across load,
 * refresh and retry requests, and how it routes badge and chat clicks. The network fetch fails
 * unless a test swaps in success, and observeCart always offers an empty cached dashboard.
 * GetCacheDashboardUseCase is one instance, given both to DashboardUseCase and to the presenter.
 * Renders are recorded in order. Retry errors wait on a TestScheduler, and each test disposes the
 * presenter afterwards.
 */
package app.dashboard

import app.catalog.Dashboard
import app.catalog.HeadingParameters
import app.error.ErrorMessageMapper
import app.feedback.AnalyticsTracker
import app.ui.common.ContentState
import app.ui.common.LoadingState
import app.usecase.DashboardUseCase
import app.usecase.GetCacheDashboardUseCase
import app.usecase.GetChallenges
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.chatbot.ChatBotActivity
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.services.ServicesActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.CartRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardPresenterTest {

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val generic = activity.getString(R.string.error_generic)
    private val cached = Dashboard(emptyList(), emptyList())
    /**
     * Fails by default, so most tests need no setup; only the success test reassigns it, before
     * attaching.
     */
    private var network: Single<Dashboard> = Single.error(IllegalStateException("down"))

    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * fetchCartItem returns the current network value and observeCart the cached dashboard; other
     * names throw.
     */
    private val cart = standIn<CartRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "fetchCartItem" -> network
            "removeItem" -> Completable.complete()
            "observeCart" -> Maybe.just(cached)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val orders = standIn<OrderRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "fetchOrdersBetween" -> Single.just(emptyList<Any>())
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val refreshToken = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * The same cache instance is given to DashboardUseCase and directly to the presenter.
     */
    private val cache = GetCacheDashboardUseCase(cart, scheduler, logger)
    private val clock = TestScheduler()
    private val presenter = DashboardPresenter(
        DashboardUseCase(cart, settings, cache, refreshToken, scheduler, logger),
        cache,
        GetChallenges(orders, refreshToken, scheduler, logger),
        DashboardNavigator(activity, AnalyticsTracker(activity, activity.getSharedPreferences("t", 0))),
        clock,
        ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun failedLoadShowsTheCacheThenTheErrorScreen() {
        presenter.attach(view)
        view.loads.onNext("id")
        // The expected cached state is rebuilt from the data of the second render, so the test
        // compares states, not the dashboard's contents.
        val cachedState = DashboardViewModel.createData(view.rendered[1].data!!).copy(loadingState = LoadingState.LOADING)
        assertEquals(listOf(DashboardViewModel.createLoading(), cachedState, DashboardViewModel.error(generic)), view.rendered)
    }

    @Test
    fun loadShowsTheCacheWhileLoadingThenTheFreshDashboard() {
        network = Single.just(cached)
        presenter.attach(view)
        view.loads.onNext("id")
        assertEquals(LoadingState.LOADING, view.rendered[1].loadingState)
        // The last render is the same data with the default loading state of createData, replacing
        // the LOADING marker of the second render.
        assertEquals(DashboardViewModel.createData(view.rendered[1].data!!), view.rendered.last())
    }

    @Test
    fun failedRefreshBecomesASnackOverTheContent() {
        presenter.attach(view)
        view.refreshes.onNext("id")
        // A failed refresh renders only the snack, with no loading state before it.
        assertEquals(listOf(DashboardViewModel.snack(generic)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateUntilTheDelayHasPassed() {
        presenter.attach(view)
        view.retries.onNext("id")
        // The error render waits for one second on clock.
        assertEquals(listOf(DashboardViewModel.retry()), view.rendered)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(DashboardViewModel.retry(), DashboardViewModel.error(generic)), view.rendered)
    }

    @Test
    fun retryStatePairsTheRetrySpinnerWithTheErrorContent() {
        // The retry state pairs the retry spinner with ERROR content, not with empty or data
        // content.
        assertEquals(ContentState.ERROR, DashboardViewModel.retry().contentState)
    }

    @Test
    fun badgeClickOpensTheServicesScreenWithTheHeadingParameters() {
        presenter.attach(view)
        view.badges.onNext(HeadingParameters("http://h", "link", false, "oid", "http://w", "daas"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ServicesActivity::class.java.name, started.component?.className)
        // Only checks that some extra holds "daas", without tying it to a particular key.
        assertEquals(true, started.extras?.keySet()?.any { started.extras?.get(it) == "daas" })
    }

    @Test
    fun chatClickOpensTheChatBot() {
        presenter.attach(view)
        view.chats.onNext(Unit)
        assertEquals(ChatBotActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Exposes each intent stream as a PublishSubject and keeps every rendered view model in order.
     */
    private class TestView : DashboardView {
        val loads = PublishSubject.create<String>()
        val refreshes = PublishSubject.create<String>()
        val retries = PublishSubject.create<String>()
        val badges = PublishSubject.create<HeadingParameters>()
        val chats = PublishSubject.create<Unit>()
        val rendered = mutableListOf<DashboardViewModel>()
        override fun loadRequests(): Observable<String> = loads
        override fun refreshRequests(): Observable<String> = refreshes
        override fun retryRequests(): Observable<String> = retries
        override fun badgeClicks(): Observable<HeadingParameters> = badges
        override fun chatClicks(): Observable<Unit> = chats
        override fun render(viewModel: DashboardViewModel) {
            rendered += viewModel
        }
    }
}
