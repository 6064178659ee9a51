/*
 * Exercises PodcastDetailPresenter with the real favourite, podcast loading and fetching use
 * cases. They share one RefreshTokenUseCase and one ListRepository from standIn, backed by the
 * mutable stored map. Each view intent is a PublishSubject keyed by podcast id. Tests cover liking
 * and unliking, showing cached data when a download fails, a delayed error after a failed retry,
 * and opening the player. removeFromList writes its podcast back into stored, so a test can read
 * the saved state there after the flow has run.
 */
package podcast.detail

import app.catalog.MediaType
import app.catalog.Podcast
import app.error.ErrorMessageMapper
import app.usecase.CachedPodcastLoader
import app.usecase.GetPodcast
import app.usecase.LatestPodcasts
import app.usecase.PodcastFetcher
import app.usecase.PodcastLoader
import app.usecase.RefreshTokenUseCase
import app.usecase.SetPodcastFavorite
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.fenbenor.presentation.scenes.podcasts.player.PodcastPlayerActivity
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
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PodcastDetailPresenterTest {

    /**
     * A concrete ABaseActivity subclass gives Robolectric something to build for the launcher and
     * the error mapper.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Only the presenter gets this TestScheduler; the use cases get the other scheduler, so only
     * the presenter's delays wait for advanceTimeBy.
     */
    private val delays = TestScheduler()
    private var connected = true
    /**
     * Podcast "1" starts unliked and "2" starts liked, which gives the two like tests opposite
     * starting points.
     */
    private val stored = mutableMapOf("1" to podcast("1", liked = false), "2" to podcast("2", liked = true))

    private val podcasts = standIn<ListRepository> { name, args ->
        when (name) {
            "isConnected" -> connected
            "observeList" -> Maybe.fromCallable { stored[args[0]] }
            "getItemsFor" -> Single.just(emptyList<Podcast>())
            "fetchListOwner" -> Single.just("5")
            "fetchListId" -> Single.just("3")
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
    /**
     * Passing the same refresh instance to every use case means they all share one token-refresh
     * path.
     */
    private val presenter = PodcastDetailPresenter(SetPodcastFavorite(podcasts, refresh, scheduler, logger),
        GetPodcast(podcasts, LatestPodcasts(podcasts, settings, refresh, scheduler, logger), refresh, scheduler, logger),
        CachedPodcastLoader(podcasts, settings, refresh, scheduler, logger), PodcastLoader(podcasts, settings, refresh, scheduler, logger),
        PodcastFetcher(podcasts, settings, refresh, scheduler, logger), PodcastPlayerLauncher(activity), delays,
        ErrorMessageMapper(activity, Gson()))

    private val view = object : PodcastDetailIntents {
        val likes = PublishSubject.create<String>()
        val plays = PublishSubject.create<String>()
        val loads = PublishSubject.create<String>()
        val retries = PublishSubject.create<String>()
        val refreshes = PublishSubject.create<String>()
        val rendered = mutableListOf<PodcastDetailViewModel>()
        override fun intentLikePodcast() = likes
        override fun intentPlayerClicks() = plays
        override fun intentInitialLoad() = loads
        override fun intentErrorRetry() = retries
        override fun intentRefresh() = refreshes
        override fun render(viewModel: PodcastDetailViewModel) { rendered += viewModel }
    }

    init {
        // Attaching in init subscribes every intent before the tests push to their
        // PublishSubjects.
        presenter.attach(view)
    }

    @Test
    fun likeOnAPodcastNotLikedYetLikesIt() {
        view.likes.onNext("1")

        assertEquals(listOf(PodcastDetailViewModel.createLikeLoading(),
            PodcastDetailViewModel.createData(podcast("1", liked = true).copy(likeCount = "5"))), view.rendered)
    }

    @Test
    fun likeOnALikedPodcastUnlikesIt() {
        view.likes.onNext("2")

        // Unliking podcast "2" expects liked false with like count "3", the string that
        // fetchListId returns.
        assertEquals(PodcastDetailViewModel.createData(podcast("2", liked = false).copy(likeCount = "3")), view.rendered.last())
    }

    @Test
    fun failedLikeShowsTheErrorScreen() {
        connected = false
        view.likes.onNext("1")

        // While offline, the like flow is expected to go to the full error screen after the
        // like-loading model, not to a snack.
        assertEquals(listOf(PodcastDetailViewModel.createLikeLoading(), PodcastDetailViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun refreshShowsTheCachedPodcastEvenWhenTheDownloadFails() {
        view.refreshes.onNext("1")

        // Although setFavorite and updateProduct both fail, the refresh is expected to render only
        // the stored podcast, with no loading model and no error.
        assertEquals(listOf(PodcastDetailViewModel.createData(podcast("1", liked = false))), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext("9")
        // Right after the failed retry only the retry-loading model exists; the error appears once
        // one second of TestScheduler time has passed.
        assertEquals(listOf(PodcastDetailViewModel.createRetryLoading()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(PodcastDetailViewModel.createRetryLoading(), PodcastDetailViewModel.createError(offline)), view.rendered)
    }

    @Test
    fun playerClickRecordsTheViewThenOpensThePlayerForThatPodcast() {
        view.plays.onNext("1")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PodcastPlayerActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("extra_podcast_id"))
        // "8" is what fetchListName returns, and it reaches stored through removeFromList, so the
        // view is recorded before the player opens.
        assertEquals("8", stored.getValue("1").viewCount)
    }

    /**
     * Only the id and liked flag differ between the podcasts this builds; every other field is
     * fixed.
     */
    private fun podcast(id: String, liked: Boolean) = Podcast(id, "Music", "", LocalDateTime.of(2020, 1, 1, 0, 0), "", "",
        MediaType.AUDIO, "Episode $id", "4", 0, "0", 0, liked, false, null, "", "", "", null, null, null, false, Date(0), emptyList())
}
