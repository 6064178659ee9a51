/*
 * Tests PodcastDownloadPresenter's handling of load, retry and refresh events and of open
 * requests. Podcasts come from a fake ListRepository through PodcastListLoader. Depending on
 * connected, read at call time, the fake returns either the two-item downloaded list or a Single
 * failing with NoConnectedException. Loads run on trampolineScheduler, while the retry delay runs
 * on a TestScheduler that the test advances explicitly.
 */
package app.podcast

import app.catalog.MediaType
import app.catalog.Podcast
import app.error.ErrorMessageMapper
import app.usecase.PodcastListLoader
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.detail.PodcastDetailActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PodcastDownloadPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Delay scheduler for retries; nothing delayed happens until advanceTimeBy.
     */
    private val delays = TestScheduler()
    /**
     * The exact list a successful load must render.
     */
    private val downloaded = listOf(podcast("1"), podcast("2"))
    private var connected = true

    /**
     * Offline, getLists fails with NoConnectedException, which the mapper is expected to turn into
     * the same text as offline.
     */
    private val podcasts = standIn<ListRepository> { name, _ ->
        when (name) {
            "getLists" -> if (connected) Single.just(downloaded) else Single.error(NoConnectedException())
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Settings fake that throws on any call; only RefreshTokenUseCase receives it.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    /**
     * PodcastDetailNavigator uses the test activity, so started detail screens are visible through
     * its shadow.
     */
    private val presenter = PodcastDownloadPresenter(
        PodcastListLoader(podcasts, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger),
        delays, PodcastDetailNavigator(activity), ErrorMessageMapper(activity, Gson()))

    private val view = object : PodcastDownloadView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val opens = PublishSubject.create<String>()
        val rendered = mutableListOf<PodcastDownloadViewModel>()
        override fun loadEvents() = loads
        override fun retryEvents() = retries
        override fun refreshEvents() = refreshes
        // snackMessages() carries the id strings that the open test sends, and the test expects a
        // detail screen from them.
        override fun snackMessages() = opens
        override fun render(viewModel: PodcastDownloadViewModel) { rendered += viewModel }
    }

    init {
        // Subscribes the presenter to all four subjects before any test pushes an event.
        presenter.attach(view)
    }

    @Test
    fun loadShowsLoadingThenTheDownloadedPodcasts() {
        view.loads.onNext(Unit)

        assertEquals(listOf(PodcastDownloadViewModel.loading(), PodcastDownloadViewModel.success(downloaded)), view.rendered)
    }

    @Test
    fun failedLoadShowsTheErrorScreen() {
        connected = false
        view.loads.onNext(Unit)

        assertEquals(listOf(PodcastDownloadViewModel.loading(), PodcastDownloadViewModel.error(offline)), view.rendered)
    }

    @Test
    fun failedRefreshShowsOnlyASnack() {
        connected = false
        // A refresh failure renders the snack alone, with no loading state before it.
        view.refreshes.onNext(Unit)

        assertEquals(listOf(PodcastDownloadViewModel.snack(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        // Retry shows retry() immediately and holds the error back until the delay scheduler
        // advances.
        assertEquals(listOf(PodcastDownloadViewModel.retry()), view.rendered)

        // Advancing one second releases the error, which gives the two-state sequence retry then
        // error.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(PodcastDownloadViewModel.retry(), PodcastDownloadViewModel.error(offline)), view.rendered)
    }

    @Test
    fun openRequestOpensTheDetailOfThatPodcast() {
        // Id 2 must reach the detail intent unchanged as extra_podcast_id.
        view.opens.onNext("2")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PodcastDetailActivity::class.java.name, started.component?.className)
        assertEquals("2", started.getStringExtra("extra_podcast_id"))
    }

    /**
     * Builds podcasts that differ only by id and the title derived from it, for example id 2 gives
     * Episode 2.
     */
    private fun podcast(id: String) = Podcast(id, "Music", "", LocalDateTime.of(2020, 1, 1, 0, 0), "", "", MediaType.AUDIO,
        "Episode $id", "0", 0, "0", 0, false, false, null, "", "", "", null, null, null, true, Date(0), emptyList())
}
