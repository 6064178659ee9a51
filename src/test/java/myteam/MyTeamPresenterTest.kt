/*
 * Runs MyTeamPresenter under Robolectric with the real ChallengesLoader and RefreshTokenUseCase,
 * backed by repositories from standIn that answer each call by its name. Each test attaches the
 * presenter to an in-memory view, pushes one event into one of the view's PublishSubjects, and
 * then compares the full list of rendered view models. The connected flag switches loads into the
 * offline failure, whose message is the error_no_connection string. Delayed renders run on a
 * TestScheduler, so they show up only when a test advances its clock.
 */
package myteam

import android.content.Context
import app.catalog.MyTeam
import app.error.ErrorMessageMapper
import app.usecase.ChallengesLoader
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.OrderRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyTeamPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * ScreenActivity is constructed directly rather than launched, so attach gives it the
     * application as its base context before ErrorMessageMapper receives it.
     */
    private val errors = ErrorMessageMapper(ScreenActivity().also { it.attach(app) }, Gson())
    private val offline = app.getString(R.string.error_no_connection)
    private val delays = TestScheduler()

    private val team = MyTeam("Blue", 42, emptyList(), emptyList())
    /**
     * The orders lambda reads this var on each isConnected call, so a test must set it before it
     * sends the event it affects.
     */
    private var connected = true

    private val orders = standIn<OrderRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "fetchSummary" -> Single.just(team)
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every settings call throws, so these tests pass only if the flows they drive never reach
     * SettingsRepository.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    private val loader = ChallengesLoader(orders, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger)
    /**
     * The TestScheduler goes to the presenter, so only the presenter's own delays wait for
     * advanceTimeBy; the loader gets the other scheduler.
     */
    private val presenter = MyTeamPresenter(loader, LeaderBoardNavigator(app), delays, errors)

    /**
     * A PublishSubject delivers only to current subscribers, so each test calls presenter.attach
     * before onNext; an event sent earlier would be lost.
     */
    private val view = object : MyTeamView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val listRetries = PublishSubject.create<Unit>()
        // Collects every render call in order, so assertions check the whole sequence and not just
        // the final state.
        val rendered = mutableListOf<MyTeamViewModel>()
        override fun loadRequests() = loads
        override fun retryClicks() = retries
        override fun refreshRequests() = refreshes
        override fun retrySignals() = listRetries
        override fun render(viewModel: MyTeamViewModel) { rendered += viewModel }
    }

    @Test
    fun loadShowsLoadingThenTheTeam() {
        presenter.attach(view)
        view.loads.onNext(Unit)

        assertEquals(listOf(MyTeamViewModel.loading(), MyTeamViewModel.content(team)), view.rendered)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        connected = false
        presenter.attach(view)
        view.loads.onNext(Unit)

        assertEquals(listOf(MyTeamViewModel.loading(), MyTeamViewModel.error(offline)), view.rendered)
    }

    @Test
    fun failedRefreshBecomesASnackWithoutLoadingState() {
        connected = false
        presenter.attach(view)
        view.refreshes.onNext(Unit)

        // A refresh failure is expected to produce only the snack, with no loading model before
        // it, unlike the failed initial load above.
        assertEquals(listOf(MyTeamViewModel.snack(offline)), view.rendered)
    }

    @Test
    fun failedRetryKeepsTheRetryStateUntilTheDelayHasPassed() {
        connected = false
        presenter.attach(view)
        view.retries.onNext(Unit)
        // Right after the failed retry only the retry model exists; the error must wait for the
        // presenter's delay on the TestScheduler.
        assertEquals(listOf(MyTeamViewModel.retry()), view.rendered)

        // Moving the clock forward by one second is enough to release the pending error render.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(MyTeamViewModel.retry(), MyTeamViewModel.error(offline)), view.rendered)
    }

    @Test
    fun retryFromInsideTheListShowsTheLoadingStateNotTheRetryState() {
        presenter.attach(view)
        // listRetries feeds retrySignals, a separate stream from retryClicks, and it is expected
        // to render loading rather than retry.
        view.listRetries.onNext(Unit)

        assertEquals(listOf(MyTeamViewModel.loading(), MyTeamViewModel.content(team)), view.rendered)
    }

    private class ScreenActivity : ABaseActivity() {
        fun attach(context: Context) = attachBaseContext(context)
    }
}
