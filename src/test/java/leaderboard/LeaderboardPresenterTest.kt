/*
 * Tests the leaderboard presenter with a paged order stub that serves users from a mutable pages
 * map and logs every requested page number. Initial load, refresh, retry and show-more intents all
 * call ChallengesUseCase, and its account and page users end up in the LeaderBoard the view model
 * carries. Failures map to the no-connection message, rendered as an error screen, as a snack, or
 * after a one-second TestScheduler delay. Login taps go to LoginRouter.
 */
package leaderboard

import app.catalog.Account
import app.catalog.LeaderBoard
import app.catalog.User
import app.error.ErrorMessageMapper
import app.feedback.PushManager
import app.usecase.ChallengesUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import com.urbanairship.Autopilot
import data.remote.AccountRepository
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val delays = TestScheduler()

    private val account = Account("1", "a@b.c", "Doe", "Jo", 10, "#fff", 1, false, false, null, false, null, null, null)
    /**
     * Maps page number to users. Removing an entry makes that page fail; replacing it with an
     * empty list makes it succeed with no users.
     */
    private val pages = mutableMapOf(1 to listOf(user("a")), 2 to listOf(user("b")), 3 to listOf(user("c")))
    private val requestedPages = mutableListOf<Int>()
    private var connected = true

    private val orders = standIn<OrderRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "fetchHistoryPage" -> (args[0] as Int).let { page ->
                requestedPages += page
                // A missing page yields NoConnectedException, which the mapper shows as the
                // offline message.
                pages[page]?.let { Single.just(it) } ?: Single.error(NoConnectedException())
            }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val accounts = standIn<AccountRepository> { name, _ ->
        if (name == "getAccount") Single.just(account) else throw UnsupportedOperationException(name)
    }
    /**
     * Every settings call throws, so any path in these tests that reaches the settings repository
     * fails.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    private val presenter = LeaderboardPresenter(
        ChallengesUseCase(orders, accounts, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        PushManager(activity), LoginRouter(activity), delays, ErrorMessageMapper(activity, Gson()))

    private val view = object : LeaderboardView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val more = PublishSubject.create<Unit>()
        val logins = PublishSubject.create<Unit>()
        val rendered = mutableListOf<LeaderBoardViewModel>()
        override fun onInitialLoad() = loads
        override fun onRetry() = retries
        override fun onRefresh() = refreshes
        override fun onLoadNextPage() = more
        override fun onLoginClick() = logins
        override fun render(viewModel: LeaderBoardViewModel) { rendered += viewModel }
    }

    init {
        // Takeoff runs before the presenter is attached and before any intent arrives.
        Autopilot.automaticTakeOff(activity.applicationContext)
        presenter.attach(view)
    }

    @Test
    fun initialLoadShowsLoadingThenTheFirstPage() {
        view.loads.onNext(Unit)

        assertEquals(listOf(LeaderBoardViewModel.loadingState(), data(user("a"))), view.rendered)
    }

    @Test
    fun failedInitialLoadEndsInTheErrorScreen() {
        connected = false
        view.loads.onNext(Unit)

        assertEquals(listOf(LeaderBoardViewModel.loadingState(), LeaderBoardViewModel.errorState(offline)), view.rendered)
    }

    @Test
    fun failedRefreshBecomesASnack() {
        connected = false
        view.refreshes.onNext(Unit)

        assertEquals(listOf(LeaderBoardViewModel.snackError(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        // Before the delay only the refreshing state is rendered.
        assertEquals(listOf(LeaderBoardViewModel.refreshingState()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(LeaderBoardViewModel.errorState(offline), view.rendered.last())
    }

    @Test
    fun eachShowMoreLoadsTheNextPageAndAppendsItsUsers() {
        view.loads.onNext(Unit)
        view.more.onNext(Unit)
        view.more.onNext(Unit)

        // Pages are requested in order: 1 for the load, then 2 and 3 for each show more. The last
        // render holds all three users appended.
        assertEquals(listOf(1, 2, 3), requestedPages)
        assertEquals(data(user("a"), user("b"), user("c")), view.rendered.last())
    }

    @Test
    fun anEmptyNextPageTurnsShowMoreOff() {
        pages[2] = emptyList()
        view.loads.onNext(Unit)
        view.more.onNext(Unit)

        // Page 2 is empty, so the last render still holds only page 1's user, with enableShowMore
        // false.
        assertEquals(data(user("a")).copy(enableShowMore = false), view.rendered.last())
    }

    @Test
    fun failedNextPageBecomesASnackWithShowMoreOff() {
        pages.remove(2)
        view.loads.onNext(Unit)
        view.more.onNext(Unit)

        // Page 2 is missing, so its failure renders a snack, also with show more turned off.
        assertEquals(LeaderBoardViewModel.snackError(offline).copy(enableShowMore = false), view.rendered.last())
    }

    @Test
    fun loginTapOpensLogin() {
        view.logins.onNext(Unit)

        assertEquals("com.fenbenor.presentation.scenes.login.hp.LoginHPActivity",
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun user(id: String) = User(id, "First $id", "Last", 1, 5, "#000", null, false, false)

    /**
     * Wraps the fixed account and the given users in the shape the presenter's data state is
     * expected to have.
     */
    private fun data(vararg users: User) = LeaderBoardViewModel.createData(LeaderBoard(account, users.toList()))
}
