/*
 * Exercises PodcastPlayerPresenter with the real favourite, cached loading and fetch use cases,
 * plus a ReviewPrompter that gets its own login and logout use cases. All of them share a
 * ListRepository from standIn, backed by the stored map with one episode. The view exposes its
 * streams as overridden properties. Each test pushes one value and compares the rendered models,
 * covering loading, a delayed retry error, cached data despite a failed download, and two kinds of
 * open request. Open requests render snack-style failures rather than the error screen.
 */
package podcast.player

import app.catalog.MediaType
import app.catalog.Podcast
import app.error.ErrorMessageMapper
import app.feedback.ReviewPrompter
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import app.usecase.IsLoggedUseCase
import app.usecase.LatestPodcasts
import app.usecase.Logout
import app.usecase.RefreshTokenUseCase
import app.usecase.SetPodcastFavorite
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PodcastPlayerPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * The presenter alone gets this TestScheduler, so its retry delay moves forward only through
     * advanceTimeBy.
     */
    private val delays = TestScheduler()
    private var connected = true
    private val episode = podcast("1")
    /**
     * Holds the single episode under "1". removeFromList replaces the entry here, and observeList
     * reads it back.
     */
    private val stored = mutableMapOf("1" to episode)

    private val podcasts = standIn<ListRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "observeList" -> Maybe.fromCallable { stored[args[0]] }
            "getItemsFor" -> Single.just(emptyList<Podcast>())
            "fetchListName" -> Single.just("8")
            "removeFromList" -> Completable.fromAction { (args[0] as Podcast).let { stored[it.id] = it } }
            "setFavorite", "updateProduct" -> Completable.error(IOException("download failed"))
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    private val refresh = RefreshTokenUseCase(settings, scheduler, logger)
    private val presenter = PodcastPlayerPresenter(SetPodcastFavorite(podcasts, refresh, scheduler, logger),
        CachedPodcastLoader(podcasts, settings, refresh, scheduler, logger),
        GetPodcast(podcasts, LatestPodcasts(podcasts, settings, refresh, scheduler, logger), refresh, scheduler, logger),
        ReviewPrompter(activity, IsLoggedUseCase(settings, scheduler, logger), Logout(settings, scheduler, logger)),
        delays, ErrorMessageMapper(activity, Gson()))

    /**
     * The streams are overridden properties here, not functions, so the presenter reads these same
     * subject instances when it is attached.
     */
    private val view = object : PodcastPlayerView {
        override val podcastIdStream = PublishSubject.create<String>()
        override val retryStream = PublishSubject.create<String>()
        override val downloadStream = PublishSubject.create<String>()
        override val screenActions = PublishSubject.create<Unit>()
        override val snackRequests = PublishSubject.create<Pair<String, Boolean>>()
        val rendered = mutableListOf<PodcastPlayerViewModel>()
        override fun render(viewModel: PodcastPlayerViewModel) { rendered += viewModel }
    }

    init {
        // Attaching in init makes sure every stream has a subscriber before a test emits.
        presenter.attach(view)
    }

    @Test
    fun loadShowsLoadingThenThePodcast() {
        view.podcastIdStream.onNext("1")

        assertEquals(listOf(PodcastPlayerViewModel.loadingState(), PodcastPlayerViewModel.createData(episode)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        // Id "9" is not in stored and the connection is off, so the retry should fail and show the
        // error only after the delay.
        view.retryStream.onNext("9")
        assertEquals(listOf(PodcastPlayerViewModel.retryState()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(PodcastPlayerViewModel.retryState(), PodcastPlayerViewModel.errorState(offline)), view.rendered)
    }

    @Test
    fun downloadShowsTheCachedPodcastEvenWhenTheDownloadFails() {
        view.downloadStream.onNext("1")

        // No loading state is expected for a download, only the cached episode, even though
        // updateProduct fails.
        assertEquals(listOf(PodcastPlayerViewModel.createData(episode)), view.rendered)
    }

    @Test
    fun openRequestToResolveGoesThroughTheViewLoaderBeforeOpening() {
        view.snackRequests.onNext("1" to true)

        // With true in the pair, the opened episode is expected to carry view count "8", the
        // fetchListName answer, so the view is recorded first.
        assertEquals(listOf(PodcastPlayerViewModel.openPodcastState(episode.copy(viewCount = "8"))), view.rendered)
    }

    @Test
    fun openRequestWithAnIdOpensThatPodcastWithoutRecordingAView() {
        view.snackRequests.onNext("1" to false)

        // With false, the stored episode opens unchanged, so no view count is written.
        assertEquals(listOf(PodcastPlayerViewModel.openPodcastState(episode)), view.rendered)
    }

    @Test
    fun failedOpenShowsASnackInsteadOfTheErrorScreen() {
        connected = false
        view.snackRequests.onNext("9" to false)

        // Offline with an unknown id, the open request is expected to render only a snack and no
        // loading model.
        assertEquals(listOf(PodcastPlayerViewModel.snackState(offline)), view.rendered)
    }

    /**
     * Every field except the id is fixed, and liked is always false.
     */
    private fun podcast(id: String) = Podcast(id, "Music", "", LocalDateTime.of(2020, 1, 1, 0, 0), "", "", MediaType.AUDIO,
        "Episode $id", "4", 0, "0", 0, false, false, null, "", "", "", null, null, null, false, Date(0), emptyList())
}
