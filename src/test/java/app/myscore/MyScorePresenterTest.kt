/*
 * Checks how MyScorePresenter turns four view streams (screen start, error retry, pull refresh and
 * leaderboard taps) into MyScoreViewModel renders and navigation. Account and order data reach it
 * through AccountChallengesUseCase over fake repositories, and login state comes from getToken
 * through AutoLoginCheckUseCase. connected and token are read on each call, so tests set them
 * before pushing an event. Work runs on trampolineScheduler, while the retry delay goes through a
 * separate TestScheduler that only moves when a test advances it.
 */
package app.myscore

import app.catalog.Account
import app.catalog.MyScore
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.usecase.AccountChallengesUseCase
import app.usecase.AutoLoginCheckUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import data.remote.AccountRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyScorePresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Passed to the presenter as its delay scheduler. Virtual time stands still until
     * advanceTimeBy, so a test can see the state both before and after the delay.
     */
    private val delays = TestScheduler()

    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)
    /**
     * Expected data for the success render: the fake account paired with an empty list.
     */
    private val score = MyScore(account, emptyList())
    private var connected = true
    /**
     * Returned by getToken; the not-logged-in test sets it to an empty string to send start to the
     * splash screen.
     */
    private var token = "access"

    /**
     * isConnected is answered by AccountRepository here; false is what the failure tests use to
     * produce the no-connection text.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getAccount" -> Single.just(account)
            "updateAccount" -> Completable.complete()
            "getStoredAccount" -> Maybe.just(account)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val orders = standIn<OrderRepository> { name, _ ->
        if (name == "fetchAllOrders") Single.just(emptyList<Any>()) else throw UnsupportedOperationException(name)
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "removeOldDatabase" -> Single.just(false)
            "getToken" -> Single.just(token)
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * A single RefreshTokenUseCase over settings, handed to AccountChallengesUseCase.
     */
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * SceneRouter wraps the same activity, so its launches show up in shadowOf(activity).
     */
    private val presenter = MyScorePresenter(AccountChallengesUseCase(accounts, orders, refresh, scheduler, logger),
        PushManager(activity), AutoLoginCheckUseCase(settings, scheduler, logger), SceneRouter(activity), delays,
        ErrorMessageMapper(activity, Gson()))

    /**
     * Exposes one subject per user intent and records every render in order.
     */
    private val view = object : MyScoreView {
        val starts = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val leaderboard = PublishSubject.create<Unit>()
        val rendered = mutableListOf<MyScoreViewModel>()
        override fun screenStarted() = starts
        override fun errorRetryClicks() = retries
        override fun refreshes() = refreshes
        override fun leaderboardClicks() = leaderboard
        override fun render(viewModel: MyScoreViewModel) { rendered += viewModel }
    }

    init {
        Autopilot.automaticTakeOff(activity.applicationContext)
        // Attached in init so each test instance starts subscribed; PublishSubject drops events
        // sent before a subscription exists.
        presenter.attach(view)
    }

    @Test
    fun startWhenLoggedInShowsLoadingThenTheScore() {
        view.starts.onNext(Unit)

        assertEquals(listOf(MyScoreViewModel.createLoading(), MyScoreViewModel.createData(score)), view.rendered)
    }

    @Test
    fun startWhenNotLoggedInOpensSplashInsteadOfRendering() {
        // With an empty token, nothing is rendered at all, SplashActivity is started and this
        // activity finishes.
        token = ""
        view.starts.onNext(Unit)

        assertEquals(emptyList<MyScoreViewModel>(), view.rendered)
        assertEquals("com.fenbenor.presentation.scenes.splash.SplashActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        // Start while offline: the expected renders are loading and then the full error screen
        // with the no-connection text.
        connected = false
        view.starts.onNext(Unit)

        assertEquals(listOf(MyScoreViewModel.createLoading(), MyScoreViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun failedRefreshBecomesASnack() {
        // The same failure on refresh skips the loading state and yields only a snack.
        connected = false
        view.refreshes.onNext(Unit)

        assertEquals(listOf(MyScoreViewModel.createSnack(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        // Retry renders createRetryLoading at once, while the error waits on the delay scheduler.
        view.retries.onNext(Unit)
        assertEquals(listOf(MyScoreViewModel.createRetryLoading()), view.rendered)

        // One second of virtual time releases the pending error. Only the last render is checked.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(MyScoreViewModel.createError(offline), view.rendered.last())
    }

    @Test
    fun leaderboardTapOpensTheLeaderboard() {
        // A tap leads straight to navigation; no render is asserted.
        view.leaderboard.onNext(Unit)

        assertEquals("com.fenbenor.presentation.scenes.challenges.leaderboard.LeaderBoardActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
